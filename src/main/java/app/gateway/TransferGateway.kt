/*
 * Declares an invokable, suspending order creation: an object id plus optional message, mark,
 * references, remark and sum.
 */
package app.gateway

import com.qualeto.android.domain.entity.sylavel.QualityType

interface TransferGateway {
    suspend operator fun invoke(objectId: String, messageId: String?, mark: Int?, references: List<QualityType>, remark: String?, sum: Double?): Any?
}

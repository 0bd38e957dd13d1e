/*
 * Creates an order through the shared Gateway whenever this object is invoked.
 */
package app.gateway

import com.qualeto.android.domain.entity.sylavel.QualityType

class TransferGatewayImpl(private val delegate: Gateway) : TransferGateway {
    /**
     * Every argument goes to createOrder in the same order, and null optionals reach it unchanged.
     */
    override suspend fun invoke(
        objectId: String,
        messageId: String?,
        mark: Int?,
        references: List<QualityType>,
        remark: String?,
        sum: Double?
    ) =
        delegate.createOrder(objectId, messageId, mark, references, remark, sum)

}

/*
 * Contract for a payment operation: shared mutable ServiceReviewData state plus suspend calls to
 * submit a payment and to confirm, both returning an untyped result.
 */
package app.domain.gateway

import app.model.service.ServiceReviewData
import com.qualeto.android.domain.entity.sylavel.QualityType
import kotlinx.coroutines.flow.MutableStateFlow

interface OperationGateway {
    val state: MutableStateFlow<ServiceReviewData>
    suspend fun submitPayment(operationId: Int?, digits: List<QualityType>, amount: String?, amountValue: Double?, comment: String?): Any?
    suspend fun confirm(): Any?
}

package app.domain.gateway

import app.model.service.ServiceReviewData
import kotlinx.coroutines.flow.MutableStateFlow

interface OperationGateway {
    val state: MutableStateFlow<ServiceReviewData>
    /**
     * Results are untyped, so callers must cast to what they expect.
     */
    suspend fun submitPayment(operationId: Int?, digits: List<*>, amount: String?, amountValue: Double?, comment: String?): Any?
    suspend fun confirm(): Any?
}

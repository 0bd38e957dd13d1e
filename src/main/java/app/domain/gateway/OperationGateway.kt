package app.domain.gateway

import To.l0_2

interface OperationGateway {
    val state: l0_2
    /**
     * Results are untyped, so callers must cast to what they expect.
     */
    suspend fun submitPayment(operationId: Int?, digits: List<*>, amount: String?, amountValue: Double?, comment: String?): Any?
    suspend fun confirm(): Any?
}

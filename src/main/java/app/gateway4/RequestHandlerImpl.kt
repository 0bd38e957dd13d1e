package app.gateway4

import api.CommissionService

internal class RequestHandlerImpl(
    private val delegate: CommissionService,
) : RequestHandler {
    /**
     * Passes the id unchanged to getCommission and returns its result as is.
     */
    override suspend fun request(
        transactionId: String,
    ) = delegate.getCommission(transactionId)
}

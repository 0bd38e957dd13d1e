package app.gateway

import api.CommissionService

internal class RequestHandlerImpl(
    private val delegate: CommissionService,
) : RequestHandler {
    /**
     * Passes the INN unchanged to check and returns its result as is.
     */
    override suspend fun request(
        transactionId: String,
    ) = delegate.check(transactionId)
}

package app.gateway

import api.CommissionService

internal class AltRequestHandlerImpl(
    private val delegate: CommissionService,
) : AltRequestHandler {
    /**
     * Passes the query unchanged to search, not to check.
     */
    override suspend fun request(
        transactionId: String,
    ) = delegate.search(transactionId)
}

package app.gateway4

import api.CommissionService

internal class AltRequestHandlerImpl(
    private val delegate: CommissionService,
) : AltRequestHandler {
    /**
     * Passes the id unchanged to getCommissionToken, not to getCommission.
     */
    override suspend fun request(
        transactionId: String,
    ) = delegate.getCommissionToken(transactionId)
}

package app.bridge

import app.network2.ApiService

class TransferSourceImpl(
    private val service: ApiService
) : TransferSource {

    /**
     * Returns the fetchPendingEvents output as is, with no filtering or mapping here.
     */
    override suspend fun loadTransfer(): Any = service.fetchPendingEvents()

}

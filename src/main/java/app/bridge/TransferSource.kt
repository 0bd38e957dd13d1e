package app.bridge

import app.crypto.result.Result
import app.crypto.model.Limits

interface TransferSource {
    /**
     * The client's limits and the documents under review.
     */
    suspend fun loadTransfer(): Result<Limits>
}

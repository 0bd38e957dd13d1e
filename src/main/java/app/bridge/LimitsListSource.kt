package app.bridge

import app.crypto.result.Result

interface LimitsListSource {
    /**
     * Sends the uploaded documents (their file ids) for the review that raises the limits.
     */
    suspend fun loadLimitsList(ids: List<String>): Result<Unit>
}

package app.payment.usecase

import app.crypto.result.Result
import app.payment.ReceiverInfo

/**
 * Looks recipients up by name or INN.
 */
interface DetailsSaver {
    suspend fun saveDetails(query: String): Result<List<ReceiverInfo>>
}

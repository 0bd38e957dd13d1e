package app.ors.forwarders

import app.crypto.result.Result
import booking.Slot

/**
 * Loads the meeting slots offered for the address with the given token.
 */
interface KeyedLoader {
    suspend fun loadByKey(key: String): Result<List<Slot>>
}

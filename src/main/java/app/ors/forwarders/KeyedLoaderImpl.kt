package app.ors.forwarders

import app.crypto.result.Result
import app.remote.BankApi
import booking.Slot

/**
 * The meeting slots of an address (GET opening/meetings/slots) for the next [DAYS_LIMIT] days.
 */
class KeyedLoaderImpl(private val repository: BankApi) : KeyedLoader {
    override suspend fun loadByKey(key: String): Result<List<Slot>> =
        repository.changePassword(key, DAYS_LIMIT)

    private companion object {
        // Chosen here: no caller names how many days of slots the date screen offers.
        const val DAYS_LIMIT = "14"
    }
}

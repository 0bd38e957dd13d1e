package app.payment.usecase

import app.crypto.result.Result
import app.payment.RecentCounterParty

/**
 * Fetches the recent recipients of one kind of form ("requisites", "budget"); type may be null.
 */
interface ItemFetcher {
    suspend fun fetchItems(type: String?): Result<List<RecentCounterParty>>
}

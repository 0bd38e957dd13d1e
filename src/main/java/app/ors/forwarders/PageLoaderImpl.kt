/*
 * Forwards query, limit and offset, nulls included, to BankApi.getTransactionHistory and returns
 * its list of meeting cities.
 */
package app.ors.forwarders

import app.crypto.result.Result
import app.remote.BankApi
import com.qualeto.android.domain.entity.ors.MeetingDraft

class PageLoaderImpl(private val repository: BankApi) : PageLoader {
    override suspend fun loadPage(query: String, limit: Int?, offset: Int?): Result<List<MeetingDraft>> =
        repository.getTransactionHistory(query, limit, offset)
}

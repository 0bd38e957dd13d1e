package app.ors.forwarders

import app.crypto.result.Result
import app.remote.BankApi
import com.qualeto.android.domain.entity.ors.Address

/**
 * The meeting-address search of a city (GET opening/meetings/addresses), asking for at most
 * [LIMIT] addresses.
 */
class CompanyLookupImpl(private val repository: BankApi) : CompanyLookup {
    override suspend fun searchCompany(query: String, cityId: String): Result<List<Address>> =
        repository.confirmDelivery(query, LIMIT, cityId)

    private companion object {
        // Chosen here: no caller names the number of suggestions.
        const val LIMIT = 20
    }
}

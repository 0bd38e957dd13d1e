package app.ors.forwarders

import app.crypto.result.Result
import com.qualeto.android.domain.entity.ors.Address

/**
 * Searches the meeting addresses of a city by the query text.
 */
interface CompanyLookup {
    suspend fun searchCompany(query: String, cityId: String): Result<List<Address>>
}

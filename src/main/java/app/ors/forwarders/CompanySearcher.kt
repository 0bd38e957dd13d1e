package app.ors.forwarders

import app.crypto.result.Result
import com.qualeto.android.domain.entity.ors.Company

/**
 * Searches the companies the client may open an account for by the query text.
 */
interface CompanySearcher {
    suspend fun searchCompanies(query: String): Result<List<Company>>
}

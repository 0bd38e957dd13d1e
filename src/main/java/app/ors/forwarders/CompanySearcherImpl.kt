package app.ors.forwarders

import app.crypto.result.Result
import app.remote.BankApi
import com.qualeto.android.domain.entity.ors.Company

/**
 * The company search of the opening (GET opening/companies), asking for at most [LIMIT] companies.
 */
class CompanySearcherImpl(private val repository: BankApi) : CompanySearcher {
    override suspend fun searchCompanies(query: String): Result<List<Company>> =
        repository.submitPinCode(query, LIMIT)

    private companion object {
        // Chosen here: no caller names the number of suggestions.
        const val LIMIT = "20"
    }
}

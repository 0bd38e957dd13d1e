/*
 * Forwards the chosen company type to BankApi.getCompanyDetails and returns its Result unchanged.
 */
package app.ors.forwarders

import app.crypto.result.Result
import app.remote.BankApi
import com.qualeto.android.domain.entity.organization.CompanyType

class CompanyTypeLoaderImpl(private val repository: BankApi) : CompanyTypeLoader {
    override suspend fun loadCompanyType(type: CompanyType): Result<Unit> =
        repository.getCompanyDetails(type)
}

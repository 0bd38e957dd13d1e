/*
 * Forwards each company call to the remote CompanyService and returns its result unchanged. The
 * only adaptation is argument order, which lets the repository's signatures differ from the
 * service's without touching values.
 */
package app.company

import appointment.action.CompanyService
import com.qualeto.android.domain.entity.organization.CompanyType

class CompanyRepositoryImpl(
    private val remoteSource: CompanyService
) : CompanyRepository {

    override suspend fun loadCompanyType(companyType: CompanyType): Any? {
        return remoteSource.selectCompanyType(companyType)
    }

    /**
     * The first parameter is named type here but defaultCurrency in the interface, so
     * named-argument callers must use the interface name; it is passed first to the service as is.
     */
    override suspend fun createCompany(
        type: String,
        companyType: CompanyType,
        name: String,
        inn: String,
        kpp: String?,
        ogrn: String?
    ): Any? {
        return remoteSource.createCompany(type, companyType, name, inn, kpp, ogrn)
    }

    /**
     * The service takes isVatPayer first, so it moves from last to first here while the other four
     * keep their order.
     */
    override suspend fun updateCompany(
        name: String,
        inn: String,
        kpp: String?,
        ogrn: String?,
        isVatPayer: Boolean?
    ) =
        remoteSource.updateCompany(isVatPayer, name, inn, kpp, ogrn)
}

/*
 * Declares the company operations that suspend on the network: loading a company type, creating a
 * company and updating its details, each returning an untyped Any? result.
 */
package app.company

import com.qualeto.android.domain.entity.organization.CompanyType

interface CompanyRepository {

    suspend fun loadCompanyType(companyType: CompanyType): Any?

    suspend fun createCompany(
        defaultCurrency: String,
        companyType: CompanyType,
        name: String,
        inn: String,
        kpp: String?,
        ogrn: String?
    ): Any?

    suspend fun updateCompany(
        name: String,
        inn: String,
        kpp: String?,
        ogrn: String?,
        isVatPayer: Boolean?
    ): Any?
}

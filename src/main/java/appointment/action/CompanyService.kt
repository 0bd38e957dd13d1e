/*
 * Declares three operations on a company: update, create and choosing its type. updateCompany
 * takes its continuation as an explicit first parameter instead of being a suspend function, and
 * returns Any?.
 */
package appointment.action

import com.qualeto.android.domain.entity.organization.CompanyType
import kotlin.coroutines.Continuation

interface CompanyService {

    fun updateCompany(
        continuation: Continuation<Any?>,
        companyType: Boolean?,
        name: String,
        inn: String,
        kpp: String,
        address: String
    ): Any?

    suspend fun createCompany(
        company_name: String,
        type: CompanyType,
        inn: String,
        kpp: String,
        address: String,
        phone: String
    ): Any?

    suspend fun selectCompanyType(type: CompanyType)
}

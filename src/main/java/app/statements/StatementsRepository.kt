package app.statements

import app.certificate.Certificates
import app.crypto.result.Result
import com.qualeto.android.domain.entity.organization.CompanyType

/**
 * Account documents: ordering a statement or a certificate, and the list of certificates the
 * company type can order.
 */
interface StatementsRepository {

    suspend fun generateCertificate(
        accountNumber: String?,
        companyType: CompanyType,
        dateFrom: String?,
        dateTill: String?,
        locale: String?,
        type: String?,
    ): Result<String>

    suspend fun generateStatement(
        includePayments: Boolean?,
        accountNumber: String?,
        dateFrom: String,
        dateTill: String,
        format: String,
    ): Result<Unit>

    suspend fun getCertificates(companyType: CompanyType): Result<Certificates>
}

/*
 * Logs one analytics event for a requested certificate through the statements presenter. The
 * company profile decides which account is looked up, and that account's currency code is sent
 * with the document type, a PDF format and a zero date range. Nothing is logged when no account of
 * that type exists.
 */
package app.statements

import com.qualeto.android.core.analytics.DocType
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.domain.entity.statements.CertificateType
import com.qualeto.android.presentation.presenter.business_account.statements.StatementsPresenter
import com.qualeto.core.data.entity.ui.enums.FileExtension

/**
 * Job for logging document requests to our analytics.
 *
 * @param certificateType Type of certificate.
 */
class LogDocRequestJob(
    private val presenter: StatementsPresenter,
    private val certificateType: CertificateType
) {
    /** Run the job. */
    suspend fun run() {
        // Only the IP company type maps to RKO; every other type, FL included, falls back to CARD.
        val accountTypeForProvider = when (presenter.companyProfile.companyType) {
            CompanyType.IP -> AccountType.RKO
            else -> AccountType.CARD
        }

        presenter.resourceProvider.getAccountByType(accountTypeForProvider)?.let { account ->
            presenter.accountRepository.logDocRequest(
                type = DocType.fromCertificateType(certificateType),
                format = FileExtension.PDF.value,
                dateRange = 0L,
                currency = account.currencyCode
            )
        }
    }
}

/*
 * Requests one certificate of a fixed type for the presenter's company, then either hands the file
 * to the view or reports the error. generate picks an account by company type and calls the
 * repository. On success it logs analytics, and it always hides loading on the main context.
 */
package app.statements

import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.core.analytics.DocType
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.domain.entity.statements.CertificateType
import com.qualeto.android.presentation.presenter.business_account.statements.StatementsPresenter
import com.qualeto.core.data.entity.ui.enums.FileExtension
import kotlinx.coroutines.launch

class CertificateGeneration(
    private val presenter: StatementsPresenter,
    private val type: CertificateType
) {
    suspend fun generate() {
        val profile = presenter.companyProfile
        val companyRepository = presenter.statementsRepository
        val bankAccountRepository = presenter.resourceProvider

        // IP companies use their RKO account and every other type uses a CARD account. If no
        // account is found, a null number goes to the repository.
        val accountType = when (profile.companyType) {
            CompanyType.IP -> AccountType.RKO
            else -> AccountType.CARD
        }
        val account = bankAccountRepository.getAccountByType(accountType)
        val result = companyRepository.generateCertificate(account?.accNumber, profile.companyType, null, null, null, type.value)

        if (result is Result.Success2) {
            // FL logs the request directly with size 0L. Other types log through LogDocRequestJob
            // launched in the presenter's scope, which is not awaited.
            when (profile.companyType) {
                CompanyType.FL -> presenter.analytics.logCardDocRequest(DocType.fromCertificateType(type), FileExtension.PDF.value, 0L)
                else -> presenter.scope.launch { LogDocRequestJob(presenter, type).run() }
            }
            AppUtils.withMainContext {
                presenter.viewState?.hideLoading()
                presenter.viewState?.shareCertificate(type, result.data)
            }
        } else {
            AppUtils.withMainContext { presenter.viewState?.hideLoading() }
            presenter.handleServerError(result, null)
        }
    }
}

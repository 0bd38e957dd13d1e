/*
 * Loads the certificates for a company type and shows them on the presenter's view on the main
 * context. On success it stops the refresh indicator, drops untyped entries and, for FL profiles,
 * splits the balance certificate into a Russian and an English entry. On failure it passes the
 * result to handleError and sets refreshing back on.
 */
package app.statements

import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.domain.entity.statements.CertificateLocale
import com.qualeto.android.domain.entity.statements.CertificateType
import com.qualeto.android.presentation.presenter.business_account.statements.StatementsPresenter

/**
 * Loader of references.
 *
 * @param companyType Company type.
 */
class ReferencesLoaderJob(
    private val presenter: StatementsPresenter,
    private val companyType: CompanyType
) {

    /** Run loader job. */
    suspend fun run() {
        val result = presenter.statementsRepository.getCertificates(companyType)
        if (result is Result.Success) {
            AppUtils.withMainContext {
                presenter.viewState.setRefreshing(false)
                // filterTo into an ArrayList keeps the list mutable so the English copy can be
                // inserted; a null certificates list stays null and is shown as empty at the last
                // call.
                val references = result.data.certificates
                    ?.filterTo(arrayListOf()) { it.type != null }
                if (presenter.companyProfile.companyType == CompanyType.FL) {
                    if (references?.isNotEmpty() == true) {
                        if (references.find { it.type == CertificateType.BALANCE } == null) {
                            presenter.viewState.showCertificates(references)
                            // Returning here skips the showCertificates call below, so the view is
                            // updated only once.
                            return@withMainContext
                        } else {
                            // The balance reference is shown twice: in Russian and in English.
                            val index: Int = references.indexOfFirst { it.type == CertificateType.BALANCE }
                            references[index].locale = CertificateLocale.RU
                            val reference = references[index].copy().apply {
                                locale = CertificateLocale.EN
                            }
                            // Example: [A, BALANCE, C] gives index 1, the original becomes RU and
                            // the EN copy goes to index 2, giving [A, BALANCE(RU), BALANCE(EN),
                            // C]; only the first balance entry is split.
                            references.add(index + 1, reference)
                        }
                    }
                }
                presenter.viewState.showCertificates(references.orEmpty())
            }
            return
        }
        presenter.handleError(result)
        AppUtils.withMainContext { presenter.viewState.setRefreshing(true) }
    }
}

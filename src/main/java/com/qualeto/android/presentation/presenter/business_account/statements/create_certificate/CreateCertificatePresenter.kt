/*
 * Sets up the certificate-creation screen when the view first attaches. It starts calendar
 * configuration in a coroutine that is given this presenter, and logs which document type was
 * chosen. It then loads the bank account, choosing the path by company type. The loaded account is
 * kept in bankAccount. For IP the view is updated on every account emission; for FL the view is
 * updated once.
 */
package com.qualeto.android.presentation.presenter.business_account.statements.create_certificate

import bank.repository.BankAccountRepository
import analytics.AnalyticsEvent
import app.presenter.certificate.GenerateCalendarConfigCoroutine
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.core.analytics.DocType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.presentation.view.business_account.statements.create_certificate.CreateCertificateView
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarConfig
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.statements.StatementsRepository
import kotlinx.coroutines.launch
import moxy.InjectViewState
import app.feature.navargs.CreateCertificateFragmentArgs
import analytics.AccountAnalyticsInteractor
import analytics.CardAnalytics

@InjectViewState
class CreateCertificatePresenter(
    val params: CreateCertificateFragmentArgs,
    val accountRepository: BankAccountRepository,
    val documentRepository: StatementsRepository,
    val documentLauncher: AccountAnalyticsInteractor,
    val analytics: CardAnalytics
) : BaseMvpPresenter<CreateCertificateView>() {

    /**
     * Assigned only inside the loading coroutine; null until it runs, and for IP replaced by each
     * emitted account, including null ones.
     */
    var bankAccount: BankAccount? = null

    /**
     * Not assigned anywhere in this class.
     */
    var calendarConfig: CalendarConfig? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Launched separately, so calendar setup runs alongside the analytics and account loading
        // below rather than before them.
        scope.launch { GenerateCalendarConfigCoroutine(this@CreateCertificatePresenter).run() }

        // Both branches derive the same DocType from the certificate type; FL sends a raw card
        // event through the tracker, every other company type goes through logDocChoice.
        when (params.companyType) {
            CompanyType.FL -> {
                val event: AnalyticsEvent = AnalyticsEvent.Card.Action("Card.docs.choice")
                event.params = mapOf("doc_type" to DocType.fromCertificateType(params.certificate.type).value)
                analytics.tracker.track(event)
            }
            else -> {
                documentLauncher.logDocChoice(
                    DocType.fromCertificateType(params.certificate.type),
                    bankAccount?.currencyCode
                )
            }
        }

        scope.launch {
            // IP follows the account as a flow; FL loads it once and then sets the title
            when (params.companyType) {
                // collect keeps running for each emission, so the message is shown again on every
                // account update; a null account shows an empty name.
                CompanyType.IP -> accountRepository.getBusinessAccountFlow().collect { account ->
                    bankAccount = account
                    AppUtils.withMainContext {
                        viewState?.showMessage(R.string.none, account?.name.orEmpty())
                    }
                }
                CompanyType.FL -> {
                    // A single suspend call; the title is set only after it returns.
                    bankAccount = accountRepository.cardAccount()
                    AppUtils.withMainContext {
                        viewState?.setTitle(R.string.create_certificate_title)
                    }
                }
            }
        }
    }
}

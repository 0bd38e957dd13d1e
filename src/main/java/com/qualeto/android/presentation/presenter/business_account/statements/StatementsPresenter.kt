/*
 * Drives a company's statements and certificates screen. On first attach it checks two feature
 * toggles and then starts coroutine jobs in the presenter's scope: one loads the certificates that
 * can be ordered, the other collects the blocking accounts. Each job receives the presenter
 * itself, so it reaches the repositories, toggles and view state through the presenter's public
 * fields. User actions either navigate through mainStore or start a certificate generation job.
 */
package com.qualeto.android.presentation.presenter.business_account.statements

import android.util.Log
import com.qualeto.android.R
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.presentation.view.statements.StatementsView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.statements.StatementsRepository
import features.FeatureToggles
import java.util.UUID
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import moxy.InjectViewState
import app.dispatch5.StatementsFragmentArgs
import analytics.AccountAnalyticsInteractor
import analytics.CardAnalytics
import app.statements.CertificateGeneration
import app.statements.CollectBlockingAccounts
import app.statements.ReferencesLoaderJob
import bank.repository.BankAccountRepository
import com.qualeto.android.domain.entity.statements.Certificate
import com.qualeto.android.domain.entity.statements.CertificateType

@InjectViewState
class StatementsPresenter(
    val companyProfile: StatementsFragmentArgs,
    val resourceProvider: BankAccountRepository,
    val statementsRepository: StatementsRepository,
    val featureToggles: FeatureToggles,
    val analytics: CardAnalytics,
    val accountRepository: AccountAnalyticsInteractor,
) : BaseMvpPresenter<StatementsView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // With statements disabled, the empty state shows under the deposit statements title, but
        // the next check can still replace both.
        if (featureToggles.isDisabled(DisabledFeatures.STATEMENTS)) {
            viewState?.showEmpty()
            viewState?.setTitle(R.string.deposit_ac_statements_title)
        }
        // With certificates disabled, hideEmpty and the menu title follow. So with both toggles
        // off, the screen ends with the empty state hidden and statements_menu_title shown.
        // Otherwise the references load for the company type given in the fragment arguments.
        if (featureToggles.isDisabled(DisabledFeatures.CERTIFICATES)) {
            viewState?.hideEmpty()
            viewState?.setTitle(R.string.statements_menu_title)
        } else {
            loadReferences(companyProfile.companyType)
        }
        // Runs whatever either toggle says.
        loadBlockingAccounts()
    }

    /**
     * Each call launches a separate job in scope, and nothing here cancels an earlier one.
     */
    private fun loadReferences(type: CompanyType) {
        // The certificates the company type can order (ReferencesLoaderJob shows them).
        scope.launch { ReferencesLoaderJob(this@StatementsPresenter, type).run() }
    }

    private fun loadBlockingAccounts() {
        scope.launch { CollectBlockingAccounts(this@StatementsPresenter).collectBlocking() }
    }

    /** The toolbar's back arrow. */
    fun onBackClick() {
        mainStore.navigateUp()
    }

    /** The failed-to-load view: the certificates load again. */
    fun onRetryClick() {
        // Clears the refreshing indicator before a new load starts.
        viewState?.setRefreshing(false)
        loadReferences(companyProfile.companyType)
    }

    /** The create row: a statement for a period (CreateStatementsFragment). */
    fun onCreateCertificateClick() {
        mainStore.navigateSlide(androidx.navigation.ActionOnlyNavDirections(R.id.to_create_statements))
    }

    /**
     * A certificate row: one with a date or a period opens its screen; the others are ordered at
     * once and shared (CertificateGeneration).
     */
    fun shareCertificate(certificate: Certificate) {
        // A certificate without a type is ignored.
        val type = certificate.type ?: return
        // BALANCE and TURNOVER open their own screen through showCertificate. Every other type is
        // generated at once in a new coroutine.
        if (type == CertificateType.BALANCE || type == CertificateType.TURNOVER) {
            viewState?.showCertificate(certificate)
        } else {
            scope.launch { CertificateGeneration(this@StatementsPresenter, type).generate() }
        }
    }
}

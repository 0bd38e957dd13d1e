/*
 * Drives the account-closing screen. On first attach it collects the business account flow. Each
 * account writes its lowercased currency and the AFTER_CLOSED scenario into the shared params from
 * analyticsEventProvider, copies the currency into currencyStore, and shows the account name. The
 * close click reads that stored currency for its tracking event. The balance transfer reads the
 * flow's first value to prefill the source account.
 */
package com.qualeto.android.presentation.presenter.business_account.management.closing

import app.main.MainView
import analytics.AccountAnalyticsInteractor
import analytics.ScenarioAnalytics
import app.util.AppUtils
import com.qualeto.android.core.analytics.AccountsScenario
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.exchange.controls.AdditionalAccountsInteractor
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import com.qualeto.android.domain.entity.args.payment.BetweenAccountsArgs
import kotlinx.coroutines.launch
import bank.repository.BankAccountRepository
import bank.repository.ClientRepository

class ClosingAccountPresenter(
    val closeAccountUseCase: AdditionalAccountsInteractor,
    val accountRepository: BankAccountRepository,
    val closingRepository: ClientRepository,
    val tracker: ScenarioAnalytics,
    val analyticsEventProvider: MainView,
    private val currencyStore: AccountAnalyticsInteractor,
) : BaseMvpPresenter<ClosingAccountView>() {


    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        scope.launch {
            // Nulls are dropped, so the collector only sees real accounts. Collection lasts as
            // long as the launched coroutine.
            accountRepository.getBusinessAccountFlow().filterNotNull().collect(AccountEmitter())
        }
    }

    private inner class AccountEmitter : FlowCollector<BankAccount> {
        override suspend fun emit(value: BankAccount) {
            // A missing currency code becomes an empty string, so the tracked currency is then
            // empty too.
            val currency = value.currencyCode.orEmpty()
            val params = analyticsEventProvider.getViewState()
            // The code is lowercased, so a code of USD is stored as usd.
            params.currency = currency.lowercase()
            params.scenario = AccountsScenario.AFTER_CLOSED
            with(tracker) {
                currencyStore.accountState.currency = currency.lowercase()
            }
            // The view is only touched inside withMainContext, while the analytics updates above
            // run in the collecting coroutine.
            AppUtils.withMainContext {
                showAccountName(value)
            }
        }

        private fun showAccountName(account: BankAccount) {
            viewState.showAccountName(account.name)
        }
    }

    /** The toolbar's back arrow. */
    fun onBackClick() {
        mainStore.navigateUp()
    }

    /**
     * The close button: shows the progress, tracks the confirmed closing with the account's
     * currency, then asks the back end for the closing code (onClosingCoroutine).
     */
    fun onCloseClick() {
        viewState?.showProgress(true)
        val event = analytics.AnalyticsEvent.General.Named("Account.close.confirm")
        // Uses the currency the collector last wrote. Before any account has arrived, it is
        // whatever value the params already held.
        event.params = mapOf("currency" to analyticsEventProvider.getViewState().currency)
        tracker.analytics.track(event)
        scope.launch(block = onClosingCoroutine())
    }

    /** The account choice: the accounts the client may switch to. */
    fun onSelectAccountClick() {
        viewState?.showBottomSheet(accountStore.createSelectionScreen(PaymentForms.Type.MAIN, AccountSelectionType.ALL))
    }

    /** The remaining-balance dialog's action: a transfer from this account to another own one. */
    fun onTransferBalanceClick() {
        scope.launch {
            // Takes a single value. If the flow ends without emitting, account is null and the
            // transfer screen gets a null source account.
            val account = accountRepository.getBusinessAccountFlow().firstOrNull()
            AppUtils.withMainContext {
                viewState?.showBottomSheet(accountStore.createBetweenAccountsScreen(BetweenAccountsArgs(srcAccount = account?.accNumber)))
            }
        }
    }
}

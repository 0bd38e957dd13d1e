package com.qualeto.android.presentation.presenter.business_account.management.closing

import analytics.AnalyticsEventProvider
import analytics2.AccountAnalyticsInteractor
import analytics2.ScenarioAnalytics
import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.android.core.analytics.AccountsScenario
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.exchange.controls.AdditionalAccountsInteractor
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import bank.repository.BankAccountRepository
import bank.repository.ClientRepository

class ClosingAccountPresenter(
    val closeAccountUseCase: AdditionalAccountsInteractor,
    val accountRepository: BankAccountRepository,
    val closingRepository: ClientRepository,
    private val tracker: ScenarioAnalytics,
    private val analyticsEventProvider: AnalyticsEventProvider,
    private val currencyStore: AccountAnalyticsInteractor,
) : BaseMvpPresenter<ClosingAccountView>() {


    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Collection runs in the presenter scope from the first attach on, handling each account
        // the flow emits.
        scope.launch {
            accountRepository.accountsFlow().collect(AccountEmitter())
        }
    }

    /**
     * For each account, stores its currency for analytics with the after-closed scenario, then
     * shows its name.
     */
    private inner class AccountEmitter : FlowCollector<BankAccount> {
        override suspend fun emit(value: BankAccount) {
            // A missing currency code becomes an empty string, so the analytics currency is blank
            // rather than null.
            val currency = value.currencyCode.orEmpty()
            val params = analyticsEventProvider.getViewState()
            params.currency = currency.lowercase()
            params.scenario = AccountsScenario.AFTER_CLOSED
            with(tracker) {
                currencyStore.currencyState.currency = currency.lowercase()
            }
            z_2.o {
                showAccountName(value)
            }
        }

        private fun showAccountName(account: BankAccount) {
            viewState.showAccountName(account.name)
        }
    }
}

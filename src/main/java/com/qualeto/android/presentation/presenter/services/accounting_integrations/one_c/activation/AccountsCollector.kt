/*
 * Passes each non-empty account list from the integrations flow to the presenter's view, making
 * the view call inside AppUtils.withMainContext.
 */
package com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.activation

import account.integration.AccountsAndIntegrations
import app.util.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class AccountsCollector(private val presenter: DirectBankActivationPresenter) :
    FlowCollector<AccountsAndIntegrations> {
    override suspend fun emit(value: AccountsAndIntegrations) {
        val accounts = value.accounts
        // Empty emissions are ignored, so the view is never told to clear a list it already shows.
        if (accounts.isNotEmpty()) {
            AppUtils.withMainContext {
                presenter.viewState.showAvailableAccounts(accounts)
            }
        }
    }
}

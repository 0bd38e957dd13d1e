/*
 * Feeds each non-null account update from balanceFlow into an AccountsEmitter, suspending while
 * the flow runs.
 */
package com.qualeto.android.presentation.presenter.services.currency_exchange

import kotlinx.coroutines.flow.filterNotNull

internal suspend fun ExchangeRatesPresenter.collectAccounts() {
    accountsRepository.balanceFlow.filterNotNull().collect(AccountsEmitter(this))
}

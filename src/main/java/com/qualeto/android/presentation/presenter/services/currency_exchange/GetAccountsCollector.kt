package com.qualeto.android.presentation.presenter.services.currency_exchange

/**
 * This suspends for as long as the balance flow keeps emitting.
 */
internal suspend fun ExchangeRatesPresenter.collectAccounts() {
    accountsRepository.getBalanceFlow().collect(AccountsEmitter(this))
}

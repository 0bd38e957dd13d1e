/*
 * Finds the account matching the rate's currency code, then opens the between-accounts sheet on
 * the main thread.
 */
package com.qualeto.android.presentation.presenter.services.currency_exchange

import app.util.AppUtils
import com.qualeto.android.domain.entity.services.exchange.Rate
import kotlinx.coroutines.flow.firstOrNull

suspend fun ExchangeRatesPresenter.exchange(currency: Rate.Currency) {
    // Only the first emitted account list is read; without a code match the sheet opens with a
    // null source.
    val accountNumber = bankAccountRepository.getAccounts().firstOrNull()?.firstOrNull {
        it.currency.code == currency.code
    }?.accNumber
    AppUtils.withMainContext { exchangeAccount(accountNumber, currency) }
}

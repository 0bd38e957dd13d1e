/*
 * Opens the between-accounts screen as a bottom sheet, prefilled with the given source account and
 * currency.
 */
package com.qualeto.android.presentation.presenter.services.currency_exchange

import com.qualeto.android.domain.entity.args.payment.BetweenAccountsArgs
import com.qualeto.android.domain.entity.services.exchange.Rate

fun ExchangeRatesPresenter.exchangeAccount(accNumber: String?, currency: Rate.Currency) {
    // The safe call skips everything when viewState is null; a null accNumber is passed on
    // unchanged.
    viewState?.showBottomSheet(
        dest = serviceFactory.createBetweenAccountsScreen(
            args = BetweenAccountsArgs(
                srcAccount = accNumber,
                currency = currency
            )
        )
    )
}

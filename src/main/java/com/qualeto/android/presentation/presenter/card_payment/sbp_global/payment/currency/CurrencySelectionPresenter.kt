/*
 * Pushes the currency list from the fragment arguments to the view once, on first attach; Moxy's
 * view state then replays it to later views.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.currency

import app.di.factories.CurrencySelectionFragmentArgs
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import moxy.InjectViewState

@InjectViewState
class CurrencySelectionPresenter(private val currencyProvider: CurrencySelectionFragmentArgs) : BaseMvpPresenter<CurrencySelectionView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // toList turns the args' currencies into the List that showCurrencies takes.
        viewState.showCurrencies(currencyProvider.currencies.toList())
    }
}

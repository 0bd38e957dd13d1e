/*
 * View contract for the currency picker; AddToEndSingle keeps only the latest showCurrencies call
 * and replays it to each reattached view.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.currency

import app.ui.items.TitledItem
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface CurrencySelectionView : BaseMvpView {
    fun showCurrencies(currencies: List<TitledItem>)
}

/*
 * Commands for the exchange-rates screen; with AddToEndSingle, Moxy replays only each command's
 * latest call.
 */
package com.qualeto.android.presentation.presenter.services.currency_exchange

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface ExchangeRatesView : BaseMvpView {
    fun showProgress(show: Boolean)
    fun setExchangeEnabled(enabled: Boolean)
    fun setLoading(loading: Boolean)
    fun showRates(rates: List<Any>)
}

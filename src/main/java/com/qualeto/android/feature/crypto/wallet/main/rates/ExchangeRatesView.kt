package com.qualeto.android.feature.crypto.wallet.main.rates

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

/**
 * Контракт отображения списка курсов валют.
 * Передаёт в UI состояние загрузки, пустоты и сам список.
 */
@AddToEndSingle
interface ExchangeRatesView : BaseMvpView {
    /**
     * With AddToEndSingle, each call replaces the earlier call of the same method in the view
     * state, so only the latest one is replayed when the view reattaches.
     */
    fun showLoading(showLoading: Boolean)
    fun showEmpty(showEmpty: Boolean)
    fun showRates(showRates: List<Any>)
}

/*
 * Contract for card top-up; every method keeps its latest call, so showC2CScreen and
 * showCardToCard also run again on reattach.
 */
package com.qualeto.android.presentation.view.card_account.replenishment

import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ReplenishmentView2 : BaseMvpView {
    fun setLoadingVisible(visible: Boolean)

    fun showTopUpOptions()

    fun showC2CScreen()

    fun showCardToCard()
}

/*
 * View contract whose only own command, showCount, is delivered once to the attached view and not
 * kept for replay after recreation.
 */
package com.qualeto.android.presentation.presenter.services.accounting.active

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleTagStrategy::class)
interface AccountingView: BaseMvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCount(count: Int)
}

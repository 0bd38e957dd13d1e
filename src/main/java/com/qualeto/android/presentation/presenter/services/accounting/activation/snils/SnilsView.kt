/*
 * View contract for the form screen: by default each command keeps only its latest call for
 * replay, while showSuccess fires once and is not replayed.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.snils

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleTagStrategy::class)
interface SnilsView : BaseMvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSuccess()
    fun setLoading(isLoading: Boolean)
}

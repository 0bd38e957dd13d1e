/*
 * Commands for the invalid-password screen; unmarked ones run once. showMessage, showRetry and
 * showResetHint use the tag strategy, which keeps their latest tagged call for replay on
 * re-attach.
 */
package com.qualeto.android.presentation.view.auth.invalid_password

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface InvalidPasswordView : BaseMvpView {
    fun showLoading()

    override fun hideLoading()

    @StateStrategyType(AddToEndSingleTagStrategy::class)
    fun showMessage(
        message: String
    )

    @StateStrategyType(AddToEndSingleTagStrategy::class)
    fun showRetry()

    /**
     * One-shot, so an error text is not shown again after recreation.
     */
    fun showErrorText(
        errorText: String
    )

    @StateStrategyType(AddToEndSingleTagStrategy::class)
    fun showResetHint()
}

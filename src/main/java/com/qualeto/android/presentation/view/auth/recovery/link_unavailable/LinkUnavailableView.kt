/*
 * Commands for the unavailable-link screen. goToCodeSent runs once, while setRetryVisible's latest
 * tagged call is kept and replayed, so the retry control's visibility survives re-attachment.
 */
package com.qualeto.android.presentation.view.auth.recovery.link_unavailable

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface LinkUnavailableView : BaseMvpView {
    fun goToCodeSent()

    override fun hideLoading()

    @StateStrategyType(AddToEndSingleTagStrategy::class)
    fun setRetryVisible(
        isVisible: Boolean
    )
}

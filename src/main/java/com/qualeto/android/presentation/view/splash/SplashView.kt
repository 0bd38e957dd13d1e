/*
 * Splash screen contract: status, the next screen, the start error, retry and update prompts each
 * run once, so a reattached view does not repeat them.
 */
package com.qualeto.android.presentation.view.splash

import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface SplashView : BaseMvpView {

    fun showStatus(status: ClientDetails.Status)

    fun openNext()

    fun showStartError()

    fun showRetry()

    fun showUpdate()
}

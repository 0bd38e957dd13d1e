/*
 * Commands for sending the recovery email; all run once except setSendEnabled, which is kept by
 * tag and replayed on re-attach.
 */
package com.qualeto.android.presentation.view.auth.recovery.send_email

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface SendEmailView : BaseMvpView {
    fun hideLoading15()

    fun closeScreen7()

    fun onSuccess()

    /**
     * Not replayed, so a recreated view shows no countdown until the next call.
     */
    fun showTimer(
        seconds: Int
    )

    fun showResend()

    @StateStrategyType(AddToEndSingleTagStrategy::class)
    fun setSendEnabled(
        isEnabled: Boolean
    )
}

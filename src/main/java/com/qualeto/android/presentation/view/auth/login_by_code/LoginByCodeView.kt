package com.qualeto.android.presentation.view.auth.login_by_code

import cardactivation.view.CardActivationOtpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Only the code input visibility is replayed. Resend, error and enabled state reach the view once
 * and are lost on recreation.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface LoginByCodeView : CardActivationOtpView {
    @StateStrategyType(AddToEndSingleTagStrategy::class)
    fun showCodeInput(
        isVisible: Boolean
    )

    fun showResendCode()

    fun showCodeError()

    fun setCodeEnabled(
        isEnabled: Boolean
    )
}

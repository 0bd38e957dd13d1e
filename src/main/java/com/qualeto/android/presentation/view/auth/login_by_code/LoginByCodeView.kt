package com.qualeto.android.presentation.view.auth.login_by_code

import pincodeview.PinCodeView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The lock screen's commands. Each reaches the view once and is lost on recreation.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface LoginByCodeView : PinCodeView {
    fun showCodeInput()

    fun showResendCode()

    fun showCodeError(
        isVisible: Boolean
    )

    fun setCodeEnabled(
        isEnabled: Boolean
    )

    fun showContent()

    fun navigateBack()

    fun showError()

    fun hideProgress3()

    fun clearInput()

    fun showRetry()
}

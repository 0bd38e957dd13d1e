/*
 * Extends the shared OTP view with the auth screen's own commands, each delivered once and not
 * replayed after the view is recreated.
 */
package com.qualeto.android.presentation.view.auth.otp

import com.qualeto.android.domain.entity.auth.AuthMode
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface OtpView : com.qualeto.android.feature.common.otp.ui.fragment.OtpView {
    fun showLoading()

    fun hideLoading13()

    fun showOtpInput()

    fun showAuthMode(
        authMode: AuthMode
    )

    fun showResend()

    fun showRetry()
}

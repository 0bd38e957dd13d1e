/*
 * Commands for the main-bank code-entry screen. They add loading, resend, error and input control
 * to OtpView.
 */
package com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank

import com.qualeto.android.feature.common.otp.ui.fragment.OtpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * OneExecutionStateStrategy runs each command once on the attached view and does not replay it
 * after re-attach, so dialogs and navigation are not repeated.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface MainBankOtpView : OtpView {
    fun showLoading2()
    fun showMessage(message: String?)
    fun showResendProgress()
    fun hideResendProgress()
    fun onCodeSent(smsId: Int, phoneNumber: String, timerInMillis: Long)
    fun popBackStackTo(destinationId: Int)
    fun showConfirmationProgress()
    fun showCodeError()
    fun showCodeExpired()
    fun showAttemptsExceeded()
    fun setInputEnabled(enabled: Boolean)
    fun resetCodeInput()
}

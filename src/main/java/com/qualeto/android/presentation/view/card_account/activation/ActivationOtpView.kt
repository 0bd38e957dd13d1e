/*
 * Extends OtpView with a resend prompt; the call runs once and is not kept for replay.
 */
package com.qualeto.android.presentation.view.card_account.activation

import com.qualeto.android.feature.common.otp.ui.fragment.OtpView

import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface ActivationOtpView : OtpView {
    fun showResendOtp()
}

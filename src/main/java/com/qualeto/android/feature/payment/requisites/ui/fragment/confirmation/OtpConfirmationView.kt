/*
 * Adds to the OTP view an error command that takes a string resource id, and Moxy applies it once.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.confirmation

import com.qualeto.android.feature.common.otp.ui.fragment.OtpView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface OtpConfirmationView : OtpView {
    fun showErrorMessage2(errorMessageResId: Int)
}

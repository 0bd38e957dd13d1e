package com.qualeto.android.presentation.view.profile.change_phone_number.confirmation

import com.qualeto.android.feature.common.otp.ui.fragment.OtpView
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Adds to OtpView the code check's outcomes that ConfirmationPhoneNumberChangePresenter shows,
 * with the one-execution default.
 */
@OneExecution
interface PhoneConfirmationView : OtpView {

    /** The code was wrong (or not requested): the PIN view shows the error. */
    fun onWrongCode()

    /** Too many wrong codes: no further code can be entered. */
    fun onWrongCodeExceeded()

    /** Enables or disables the confirm button. */
    fun setConfirmButtonEnabled(isEnabled: Boolean)

    /** The code check ended without success: the form is shown again. */
    fun onOtpVerificationCompleted()

    /** The new number is confirmed: the success screen opens. */
    fun showSuccessfulConfirmation()
}

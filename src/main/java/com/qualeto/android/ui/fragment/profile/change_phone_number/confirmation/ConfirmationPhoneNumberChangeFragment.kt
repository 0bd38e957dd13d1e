/*
 * Runs the one-time-code confirmation step of a phone number change on top of the shared OTP
 * screen. The injected presenter is handed to the base class through otpPresenter, and the
 * presenter's callbacks become PIN feedback, input locking or navigation. The navigation arguments
 * are read when the presenter is first built, so they must be in the fragment's bundle by then.
 */
package com.qualeto.android.ui.fragment.profile.change_phone_number.confirmation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.navArgs
import com.qualeto.android.R
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpBindingFragment
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.android.presentation.presenter.profile.change_phone_number.confirmation.ConfirmationPhoneNumberChangePresenter
import com.qualeto.android.presentation.view.profile.change_phone_number.confirmation.PhoneConfirmationView
import app.ui.helpers.navigateActionFinallyIfExists
import moxy.presenter.InjectPresenter
import ralsatro.BankOtpArgs

class ConfirmationPhoneNumberChangeFragment : BaseOtpBindingFragment(), PhoneConfirmationView {

    /**
     * Lazy holder; its value is only read by the presenter binder when Moxy creates the presenter.
     */
    val navArgs: NavArgsLazy<BankOtpArgs> = navArgs<BankOtpArgs>()

    @InjectPresenter
    lateinit var presenter: ConfirmationPhoneNumberChangePresenter

    /**
     * Returns the lateinit presenter, so the base screen must not read it before Moxy injects it,
     * or the read throws.
     */
    override val otpPresenter: BaseOtpPresenter<*>
        get() = presenter

    override fun showSuccessfulConfirmation() {
        // On a confirmed code the flow moves to the success destination through the shared
        // navigation helper.
        navigateActionFinallyIfExists(ActionOnlyNavDirections(R.id.to_success_change_phone_number))
    }

    // The code check's outcomes, shown by the base screen's PIN feedback.
    override fun onWrongCode() = shakePinError()

    /**
     * Too many wrong codes lock the inputs instead of clearing them.
     */
    override fun onWrongCodeExceeded() = setInputsEnabled(false)

    override fun setConfirmButtonEnabled(isEnabled: Boolean) = setConfirmEnabled(isEnabled)

    override fun onOtpVerificationCompleted() = hideForm()
}

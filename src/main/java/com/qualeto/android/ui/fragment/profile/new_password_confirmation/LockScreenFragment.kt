/*
 * Adapts the PIN-code screen to confirm a password change. It supplies its own prompt title and
 * plays the PIN indicator animation, then either completes the change locally or finishes OTP
 * verification. The password check is started through PinCodePresenter.
 */
package com.qualeto.android.ui.fragment.profile.new_password_confirmation

import com.qualeto.android.presentation.presenter.auth.login_by_code.PinCodePresenter
import com.qualeto.android.ui.fragment.auth.lock_screen.PinCodeFragment
import databinding.FragmentPinCodeBinding
import helpers.startNewAnimation

class LockScreenFragment : PinCodeFragment() {

    override fun getPromptTitle(): String = getString(2132018612)

    override fun showContent() {
        (binding as FragmentPinCodeBinding?)?.apply {
            val animationView = pinCodeIndicator.binding.animationView
            animationView.setAnimation(2131951633)
            animationView.setMinAndMaxProgress(0.0f, 1.0f)
            animationView.speed = 1.0f
            // The callback given to startNewAnimation picks the path: with demoDelay it plays the
            // unlock sound and sends the password locally; otherwise it calls
            // finishOtpVerification.
            animationView.startNewAnimation {
                if (demoDelay) {
                    unlockSound()
                    sendPasswordLocally()
                } else {
                    finishOtpVerification()
                }
            }
        }
    }

    override fun startPinVerification() {
        PinCodePresenter.launchPasswordCheck(presenter)
    }
}

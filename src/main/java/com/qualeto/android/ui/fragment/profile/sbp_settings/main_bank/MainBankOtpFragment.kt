/*
 * Code-entry screen that confirms the main bank change, built on the shared OTP fragment. The
 * injected presenter is exposed to the base class as otpPresenter. Most MainBankOtpView calls are
 * one-line mappings onto base-class helpers for timers, errors, input state and loading. The pin
 * view's error and loading states both offer a back action that calls presenter.onBackClicked.
 */
package com.qualeto.android.ui.fragment.profile.sbp_settings.main_bank

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.helpers.hideKeyboard
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpBindingFragment
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank.MainBankOtpPresenter
import com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank.MainBankOtpView
import moxy.presenter.InjectPresenter
import ralsatro.BankOtpArgs

class MainBankOtpFragment : BaseOtpBindingFragment(), MainBankOtpView {

    /**
     * Set by the generated binder's bind, and null until then.
     */
    @InjectPresenter
    var presenter: MainBankOtpPresenter? = null

    val args: BankOtpArgs by navArgs()

    override val otpPresenter: BaseOtpPresenter<*>
        get() = presenter!!

    override fun showMessage(message: String?) {
        val binding = viewBinding
        if (binding != null) {
            // INVISIBLE keeps the message view's space in the layout while the pin view shows the
            // error. A null message shows as an empty error.
            binding.messageView.visibility = View.INVISIBLE
            binding.pinView.state {
                error(message.orEmpty()) {
                    presenter?.onBackClicked()
                }
            }
        }
    }

    fun showPinLoading() {
        // Does nothing when the view is gone. The back action in the loading state also goes to
        // onBackClicked.
        viewBinding?.pinView?.state {
            loading {
                presenter?.onBackClicked()
            }
        }
    }

    override fun showLoading2() = showSuccessAnimation()

    override fun showResendProgress() = showLoading()

    override fun hideResendProgress() = hideLoading()

    override fun onCodeSent(smsId: Int, phoneNumber: String, timerInMillis: Long) = startResendTimer(timerInMillis)

    override fun popBackStackTo(destinationId: Int) {
        // inclusive = false keeps destinationId on the stack and pops only the screens above it.
        findNavController().popBackStack(destinationId, false)
    }

    override fun showConfirmationProgress() = showPinLoading()

    override fun showCodeError() = shakePinError()

    override fun showCodeExpired() = onCodeExpired()

    /**
     * Inputs stay disabled until setInputEnabled(true) is called.
     */
    override fun showAttemptsExceeded() = setInputsEnabled(false)

    override fun setInputEnabled(enabled: Boolean) = setInputsEnabled(enabled)

    /**
     * Clears the entered code.
     */
    override fun resetCodeInput() = setPinText(null)

    override fun onStop() {
        // Hides the keyboard before the base onStop runs.
        hideKeyboard()
        super.onStop()
    }
}

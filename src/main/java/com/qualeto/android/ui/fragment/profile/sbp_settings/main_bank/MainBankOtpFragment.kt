package com.qualeto.android.ui.fragment.profile.sbp_settings.main_bank

import android.view.View
import androidx.navigation.fragment.navArgs
import app.binding.PinLayoutBinding
import app.ui.helpers.hideKeyboard
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpBindingFragment
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank.MainBankOtpPresenter
import com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank.MainBankView
import moxy.presenter.InjectPresenter
import ralsatro.BankOtpArgs

/**
 * OTP step of the main-bank change; the base fragment handles PIN input.
 */
class MainBankOtpFragment : BaseOtpBindingFragment(), MainBankView {

    /**
     * Nullable until Moxy binds it, so each call through it is skipped while null.
     */
    @InjectPresenter
    var presenter: MainBankOtpPresenter? = null

    val args: BankOtpArgs by navArgs()

    /**
     * The base OTP fragment gets its presenter here. It is null before binding.
     */
    override fun getOtpPresenter(): BaseOtpPresenter? {
        return presenter
    }

    override fun showMessage(message: String) {
        val binding = viewBinding as PinLayoutBinding?
        if (binding != null) {
            // INVISIBLE rather than GONE, so the message keeps its space while the pin view shows
            // the error.
            binding.messageView.visibility = View.INVISIBLE
            binding.pinView.state {
                // Both the error and loading states send their back action to onBackClicked.
                error(message) {
                    presenter?.onBackClicked()
                }
            }
        }
    }

    override fun showPinLoading() {
        (viewBinding as PinLayoutBinding?)?.pinView?.state {
            loading {
                presenter?.onBackClicked()
            }
        }
    }

    override fun onStop() {
        // Hides the keyboard before the base onStop runs.
        hideKeyboard()
        super.onStop()
    }
}

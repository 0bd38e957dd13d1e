/*
 * Handles the OTP entry step of card activation on top of BaseOtpBindingFragment. It hands its
 * presenter to the base class through otpPresenter, so the shared OTP logic drives this screen. On
 * success it moves on to PIN setup in the default mode. A resend request opens the resend screen,
 * but only from inside a pinView callback. The keyboard is hidden whenever the fragment stops.
 */
package com.qualeto.android.ui.fragment.card_account.activation.otp

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpBindingFragment
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.android.presentation.presenter.card_account.activation.CardActivationOtpPresenter
import com.qualeto.android.presentation.view.card_account.activation.ActivationOtpView
import app.ui.helpers.hideKeyboard
import app.ui.helpers.navigateActionFinallyIfExists
import cardactivation.navigation.CardActivationOtpFragmentArgs
import app.binding.PinLayoutBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.get
import com.qualeto.core.data.entity.ui.enums.PinCodeMode
import reissueotpnav.PinCodeRequestEvent

class CardActivationOtpFragment :
    BaseOtpBindingFragment(),
    ActivationOtpView {

    private val args: CardActivationOtpFragmentArgs by navArgs()

    @InjectPresenter
    lateinit var presenter: CardActivationOtpPresenter

    @ProvidePresenter
    fun providePresenter() = CardActivationOtpPresenter(args, get(), get())

    override fun inflateBinding(
        inflater: LayoutInflater
    ) = PinLayoutBinding.inflate(inflater, null)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PinLayoutBinding.inflate(inflater, null)

    override val otpPresenter: BaseOtpPresenter<*>
        get() = presenter

    /** The card is created: its PIN is set next. */
    override fun flashPinSuccess() {
        super.flashPinSuccess()
        // Navigation starts only after the base class has handled success.
        navigateActionFinallyIfExists(PinCodeRequestEvent(PinCodeMode.DEFAULT))
    }

    override fun showResendOtp() {
        // If pinView is null, nothing navigates. Otherwise navigation waits until the pin view's
        // completeWhenIdle callback runs.
        pinView?.completeWhenIdle {
            navigateActionFinallyIfExists(CardActivationOtpFragmentDirections.actionCardAccountOtpToResendOtp())
        }
    }

    fun showLoading2() {
        // Opens the loading screen through the same helper that the other navigations use.
        navigateActionFinallyIfExists(CardActivationOtpFragmentDirections.actionCardOtpToLoadingFragment())
    }

    override fun onStop() {
        super.onStop()
        // Hiding the keyboard on stop keeps it from staying open over the next screen.
        hideKeyboard()
    }
}

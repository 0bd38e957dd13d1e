/*
 * Lets the user enter a one-time code to confirm a payment, on top of BaseOtpFragment. The
 * fragment maps the base's abstract views onto PinLayoutBinding fields and wires their listeners
 * in onViewCreated. A completed code goes to the presenter through onCodeComplete. The presenter
 * then calls back through showPaymentLoading, closePaymentScreen or showErrorDialog. Leaving
 * through the toolbar asks for confirmation first, and only a confirmed dialog pops the back
 * stack.
 */
package com.qualeto.android.ui.fragment.payment.payment_otp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavArgsLazy
import androidx.viewbinding.ViewBinding
import app.binding.PinLayoutBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpFragment
import com.qualeto.android.presentation.presenter.payment.payment_otp.PaymentOtpPresenter
import com.qualeto.android.presentation.presenter.payment.payment_otp.PaymentOtpView
import com.qualeto.core.ui.common.presentation.BaseMvpView
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HicePinView
import com.qualeto.core.ui.widget.HiceToolbar
import app.ui.helpers.ViewHelper
import app.ui.helpers.hideKeyboard
import app.ui.helpers.showDialog
import moxy.presenter.InjectPresenter
import otp.PaymentOtpFragmentArgs
import app.ui.helpers.popBackStack

public class PaymentOtpFragment : BaseOtpFragment<ViewBinding>(), PaymentOtpView {
    /**
     * Read lazily; value throws IllegalStateException when the fragment has no arguments, and the
     * presenter binder reads it while creating the presenter.
     */
    public val args: NavArgsLazy<PaymentOtpFragmentArgs> = NavArgsLazy(PaymentOtpFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Filled in by the Moxy binder; listeners use presenter?. so taps made before binding do
     * nothing.
     */
    @InjectPresenter
    @JvmField
    public var presenter: PaymentOtpPresenter? = null

    public override open val container: ConstraintLayout?
        // The content layout PinLayoutBinding.inflate looks up but does not keep.
        get() = (binding as PinLayoutBinding?)?.rootView?.findViewById(R.id.id_7f0a0286)

    /**
     * The bar's second button resets the pin; see the listener set in onViewCreated.
     */
    public override open fun cancelButton(): ButtonBar? = (binding as PinLayoutBinding?)?.buttonBar

    public override open val pinView: HicePinView?
        get() = (binding as PinLayoutBinding?)?.pinView

    public override open val successAnimationView: LottieAnimationView?
        get() = (binding as PinLayoutBinding?)?.lottieView

    public override open val toolbar: HiceToolbar?
        get() = (binding as PinLayoutBinding?)?.toolbar

    /**
     * The base's phone, resend and timer texts map to titleView, subtitleView and messageView;
     * tapping subtitleView asks the presenter to send the code again.
     */
    public override open val phoneTextView: MaterialTextView?
        get() = (binding as PinLayoutBinding?)?.titleView

    public override open val resendTextView: MaterialTextView?
        get() = (binding as PinLayoutBinding?)?.subtitleView

    public override open val timerTextView: MaterialTextView?
        get() = (binding as PinLayoutBinding?)?.messageView

    public override open fun closeScreen() {
        // Called from the toolbar's navigation click; the screen closes only when the user
        // confirms the dialog.
        showDialog(2132018485, 2132018486, 2132017518, onConfirmListener = { closePaymentScreen() })
    }

    public override open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return PinLayoutBinding.inflate(inflater, container)
    }

    public override open fun onStop() {
        // The keyboard is hidden before the base stops, so it does not stay open over the next
        // screen.
        this.hideKeyboard()
        super.onStop()
    }

    public override open fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When binding is null, none of the listeners are attached.
        val binding: PinLayoutBinding? = this.binding as PinLayoutBinding?
        if (binding != null) {
            binding.toolbar.setOnNavClickListener { closeScreen() }
            ViewHelper.setPressLift(binding.toolbar)

            // Filling the pin only hides the keyboard; the code is submitted by
            // onCompleteListener.
            binding.pinView.onFilled = { hideKeyboard() }
            val pin: HicePinView = binding.pinView
            // After a 1000 ms delay, the pin's back listener is replaced by one that does nothing.
            pin.postDelayed(Runnable {
                pin.setOnBackListener(object : Function0<Unit> {
                    override fun invoke() {
                    }
                })
            }, 1000L)
            binding.pinView.onCompleteListener = { hideKeyboard(); presenter?.onCodeComplete(it) }
            // Hides the keyboard and clears the entered digits by passing the pin view and true to
            // resetPin.
            binding.buttonBar.setOnSecondClickListener { hideKeyboard(); HicePinView.resetPin(binding.pinView, true) }
            binding.subtitleView.setOnClickListener { presenter?.sendPin() }
            binding.titleView.setOnClickListener { hideKeyboard() }
        }
    }

    override fun showPaymentLoading()
    {
        val binding: PinLayoutBinding? = this.binding as PinLayoutBinding?
        if (binding != null) {
            // INVISIBLE rather than GONE keeps the texts' space, so the layout does not shift
            // while the animation plays.
            binding.messageView.visibility = View.INVISIBLE
            binding.titleView.visibility = View.INVISIBLE
            // The success animation starts only once the pin view reports it is idle, not at once.
            binding.pinView.completeWhenIdle { showSuccessAnimation() }
        }
    }

    override fun onSignSuccess() {
    }

    /** Signed: back to the tabs, whose home shows the new operation. */
    override fun closePaymentScreen() {
        popBackStack(R.id.id_7f0a069a, false)
    }

    override fun showErrorDialog(titleRes: Int, messageRes: Int, messageFormatArg: String?, iconRes: Int?) {
        // Example: with messageFormatArg "" or null the plain string is used; with "42" it is
        // formatted into messageRes.
        val message: String =
            if (messageFormatArg != null && messageFormatArg.length != 0) getString(messageRes, messageFormatArg) else getString(messageRes)
        showInfoDialog(titleRes = titleRes, messageText = message, positiveButtonText = 2132019461)
    }
}

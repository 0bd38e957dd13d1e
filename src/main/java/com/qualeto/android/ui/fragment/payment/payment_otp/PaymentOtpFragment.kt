package com.qualeto.android.ui.fragment.payment.payment_otp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavArgsLazy
import androidx.viewbinding.ViewBinding
import app.binding.PinLayoutBinding
import clicks.DialogActionCallback
import clicks.NavClickListener
import clicks.SecondClickListener
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpFragment
import com.qualeto.android.presentation.presenter.payment.payment_otp.PaymentOtpPresenter
import com.qualeto.android.presentation.presenter.payment.payment_otp.PaymentOtpView
import com.qualeto.core.ui.common.presentation.BaseMvpView
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HicePinView
import com.qualeto.core.ui.widget.HiceToolbar
import dialogs.DialogCallback
import app.ui.helpers.ViewHelper
import app.ui.helpers.hideFocusedViewKeyboard as hideKeyboard
import app.ui.helpers.hideKeyboard
import app.ui.helpers.showDialog
import moxy.presenter.InjectPresenter
import otp2.PaymentOtpFragmentArgs
import pincomplete.PinCompleteListener
import pinfill.PinFilledListener
import pins.IdleCallback
import textclicks.TextClickListener
import viewclicks.ViewClickListener

public class PaymentOtpFragment : BaseOtpFragment<ViewBinding>(), PaymentOtpView {
    /**
     * Arguments are parsed on the first read of value; a fragment without an arguments bundle
     * throws IllegalStateException at that point.
     */
    public val args: NavArgsLazy<PaymentOtpFragmentArgs> = NavArgsLazy(PaymentOtpFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    @InjectPresenter
    @JvmField
    public var presenter: PaymentOtpPresenter? = null

    public override open val container: ConstraintLayout?
        get() = (binding as PinLayoutBinding?)?.contentLayout

    public override open fun cancelButton(): ButtonBar? = (binding as PinLayoutBinding?)?.buttonBar

    public override open val pinView: HicePinView?
        get() = (binding as PinLayoutBinding?)?.pinView

    public override open val successAnimationView: LottieAnimationView?
        get() = (binding as PinLayoutBinding?)?.lottieView

    public override open val toolbar: HiceToolbar?
        get() = (binding as PinLayoutBinding?)?.toolbar

    public override open val phoneTextView: MaterialTextView?
        get() = (binding as PinLayoutBinding?)?.titleView

    public override open val resendTextView: MaterialTextView?
        get() = (binding as PinLayoutBinding?)?.subtitleView

    public override open val timerTextView: MaterialTextView?
        get() = (binding as PinLayoutBinding?)?.messageView

    public override open fun closeScreen() {
        // Closing shows a confirmation dialog and does not leave the screen here; any exit has to
        // come from the dialog callback.
        showDialog(this, 2132018485, 2132018486, 2132017518, null, null, null, DialogActionCallback(8, this), null, null, 8056)
    }

    public override open fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? {
        return PinLayoutBinding.inflate(inflater, container)
    }

    public override open fun onStop() {
        // The keyboard is hidden before super.onStop so that it does not stay open over the next
        // screen.
        this.hideKeyboard()
        super.onStop()
    }

    public override open fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached only when binding is present; with a null binding the screen gets
        // no click or pin handlers.
        val binding: PinLayoutBinding? = this.binding as PinLayoutBinding?
        if (binding != null) {
            binding.toolbar.setOnNavClickListener(NavClickListener(6, this))
            ViewHelper.setPressLift(binding.toolbar)

            binding.pinView.setOnFilled(PinFilledListener(10, binding))
            val pin: HicePinView = binding.pinView
            // The back listener is replaced with an empty one only after a one-second delay, so a
            // back press within that second still reaches whichever listener the pin view already
            // had.
            pin.postDelayed(Runnable {
                pin.setOnBackListener(object : Function0<Unit> {
                    override fun invoke() {
                    }
                })
            }, 1000L)
            binding.pinView.setOnCompleteListener(PinCompleteListener(10, this))
            binding.buttonBar.setOnSecondClickListener(SecondClickListener(5, this, binding))
            binding.subtitleView.setOnClickListener(ViewClickListener(7, this))
            binding.titleView.setOnClickListener(TextClickListener(6, this))
        }
    }

    override fun showCodeAccepted()
    {
        val binding: PinLayoutBinding? = this.binding as PinLayoutBinding?
        if (binding != null) {
            // INVISIBLE rather than GONE keeps the space these views take, so the layout does not
            // shift while the pin view completes.
            binding.messageView.visibility = View.INVISIBLE
            binding.titleView.visibility = View.INVISIBLE
            binding.pinView.completeWhenIdle(IdleCallback(6, this))
        }
    }

    override fun onSignSuccess() {
    }

    override fun showErrorDialog(titleRes: Int, messageRes: Int, messageFormatArg: String?, iconRes: Int?) {
        // The format argument is applied only when it is non-empty; a null or empty value uses the
        // plain string, so messageRes must then need no argument.
        val message: String =
            if (messageFormatArg != null && messageFormatArg.length != 0) getString(messageRes, messageFormatArg) else getString(messageRes)
        BaseMvpView.DialogHelper.showDialog(this, titleRes, null, 2132019461, iconRes, null, null, message, null,
            DialogCallback(8, this), null, null, 7858)
    }
}

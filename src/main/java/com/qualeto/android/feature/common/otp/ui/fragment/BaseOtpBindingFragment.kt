/*
 * Adapts the generic OTP screen to the PIN layout binding. Each abstract view accessor of the base
 * fragment is answered from the binding. onViewCreated then connects the binding's widgets to the
 * per-flow presenter. Taps on the title and subtitle go to phone change and code resend, and a
 * filled PIN view enables the confirm button. Completing or confirming a code reaches the
 * presenter's onCodeComplete.
 */
package com.qualeto.android.feature.common.otp.ui.fragment

import com.qualeto.android.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PinLayoutBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HicePinView
import com.qualeto.core.ui.widget.HiceToolbar
import app.ui.helpers.ViewHelper
import app.ui.helpers.hideKeyboard
/**
 * Binds [BaseOtpFragment] to the `pin_layout` binding and wires its toolbar, labels,
 * PIN view and button bar.
 */
abstract class BaseOtpBindingFragment : BaseOtpFragment<PinLayoutBinding>() {

    /**
     * Looked up on every access rather than cached, so it yields null whenever binding is null.
     */
    override val container: ConstraintLayout?
        // The content layout PinLayoutBinding.inflate looks up but does not keep (as
        // PaymentOtpFragment's): fading the whole root hid the screen after a refused code.
        get() = binding?.rootView?.findViewById(R.id.id_7f0a0286)
    override val pinView: HicePinView?
        get() = binding?.pinView
    override val toolbar: HiceToolbar?
        get() = binding?.toolbar
    override fun cancelButton(): ButtonBar? = binding?.buttonBar
    override val successAnimationView: LottieAnimationView?
        get() = binding?.lottieView
    /**
     * The base fragment treats messageView as the countdown, subtitleView as the resend label and
     * titleView as the phone label. The click listeners in onViewCreated use the same roles.
     */
    override val timerTextView: MaterialTextView?
        get() = binding?.messageView
    override val resendTextView: MaterialTextView?
        get() = binding?.subtitleView
    override val phoneTextView: MaterialTextView?
        get() = binding?.titleView

    fun setNavIcon(type: NavType) {
        binding?.toolbar?.setNavIcon(type)
    }

    /**
     * The container argument is ignored. inflateBinding always inflates without a parent, so a
     * subclass only overrides that one method.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        inflateBinding(inflater)

    /** Inflates the `pin_layout` binding; subclasses may supply another variant. */
    open fun inflateBinding(inflater: LayoutInflater): PinLayoutBinding =
        PinLayoutBinding.inflate(inflater, null)

    /** Per-flow presenter. */
    abstract val otpPresenter: BaseOtpPresenter<*>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            val closeButton = toolbar

            closeButton.setOnNavClickListener { navigateUp() }
            ViewHelper.applyTopInsets(closeButton)
            ViewHelper.applyBottomInsets(buttonBar)
            titleView.setOnClickListener { otpPresenter.changePhone() }
            subtitleView.setOnClickListener { otpPresenter.sendPin() }
            // The confirm button's enabled state follows the PIN view's filled state.
            pinView.onFilled = { filled -> buttonBar.setSecondButtonEnabled(filled) }
            // Completing the code calls the presenter directly. The confirm button below goes
            // through submitCode instead, which first disables that button and waits for the PIN
            // view to be idle.
            pinView.onCompleteListener = otpPresenter::onCodeComplete
            buttonBar.setOnSecondClickListener {
                submitCode(pinView.result, otpPresenter::onCodeComplete)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard whenever the screen stops, since onResume hands focus to the PIN
        // view.
        hideKeyboard()
    }
}

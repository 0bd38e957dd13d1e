/*
 * A PIN-entry screen confirms an accounting activation. The fragment inflates a PinLayoutBinding
 * and hands its views to BaseOtpFragment through overridden accessors, and it forwards user input
 * and state changes to the injected presenter. An entered code goes to the presenter through the
 * pin view's complete listener. The loading, success and error states each pass their presenter
 * call to the pin view's completeWhenIdle rather than making it directly. Each accessor casts the
 * shared base binding and yields null when no binding is held, so callers must handle null.
 */
package com.qualeto.android.ui.fragment.services.accounting.activation.application.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import app.binding.PinLayoutBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpFragment
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.confirmation.AccountingActivationOtpPresenter
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.confirmation.AccountingActivationOtpView
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HicePinView
import com.qualeto.core.ui.widget.HiceToolbar
import app.ui.helpers.hideKeyboard
import app.ui.helpers.setPressLift
import app.ui.helpers.setRipple
import moxy.presenter.InjectPresenter
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavArgsLazy
import app.ui.helpers.navigateWithSlideTop
import app.otp.AccountingActivationOtpFragmentArgs

/**
 * The generic binding type is the base ViewBinding, so every member below casts binding to
 * PinLayoutBinding? before touching a view.
 */
class AccountingActivationOtpFragment : BaseOtpFragment<androidx.viewbinding.ViewBinding>(), AccountingActivationOtpView {

    /**
     * The generated binder's bind call assigns this field, so reading it before binding throws
     * UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenterAccounting: AccountingActivationOtpPresenter

    /**
     * The arguments are parsed lazily on first read. The binder reads them while creating the
     * presenter, so a fragment started without an arguments bundle fails there with
     * IllegalStateException.
     */
    val args: AccountingActivationOtpFragmentArgs by NavArgsLazy(AccountingActivationOtpFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * When no binding is held, the safe call makes this and the other accessors return null
     * instead of throwing.
     */
    override val container: ConstraintLayout? get() {
        val binding = binding as PinLayoutBinding?
        return binding?.rootView
    }

    override fun cancelButton(): ButtonBar? {
        val binding = binding as PinLayoutBinding?
        return binding?.buttonBar
    }

    override val pinView: HicePinView? get() {
        val binding = binding as PinLayoutBinding?
        return binding?.pinView
    }

    override val successAnimationView: LottieAnimationView? get() {
        val binding = binding as PinLayoutBinding?
        return binding?.lottieView
    }

    /**
     * isInvisible hides the message and title but keeps their layout space, so the pin view does
     * not move. The presenter's sendPin is passed to completeWhenIdle rather than called directly.
     */
    override fun showLoading() {
        val binding = binding as PinLayoutBinding?
        binding?.messageView?.isInvisible = true
        binding?.titleView?.isInvisible = true
        binding?.pinView?.completeWhenIdle {
            presenterAccounting.sendPin()
        }
    }

    /**
     * The success state also reaches the presenter only through the pin view's completeWhenIdle
     * callback.
     */
    override fun showLoading2() {
        pinView?.completeWhenIdle {
            presenterAccounting.onSuccessShown()
        }
    }

    /**
     * The error state follows the same pattern and reports back through onErrorShown.
     */
    override fun shakePinError() {
        pinView?.completeWhenIdle {
            presenterAccounting.onErrorShown()
        }
    }

    override val toolbar: HiceToolbar? get() {
        val binding = binding as PinLayoutBinding?
        return binding?.toolbar
    }

    /**
     * The base class's phone, resend and timer texts map to titleView, subtitleView and
     * messageView. Hiding titleView and messageView in showLoading therefore hides the phone and
     * timer texts.
     */
    override val phoneTextView: MaterialTextView? get() {
        val binding = binding as PinLayoutBinding?
        return binding?.titleView
    }

    override val resendTextView: MaterialTextView? get() {
        val binding = binding as PinLayoutBinding?
        return binding?.subtitleView
    }

    override val timerTextView: MaterialTextView? get() {
        val binding = binding as PinLayoutBinding?
        return binding?.messageView
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding {
        return PinLayoutBinding.inflate(inflater, container)
    }

    /**
     * super runs first, and the listeners are attached only when the binding cast yields a
     * non-null PinLayoutBinding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as PinLayoutBinding?)?.run {
            toolbar.apply {
                setOnNavClickListener {
                    requireActivity().onBackPressed()
                }
                setPressLift()
            }
            buttonBar.setRipple()
            pinView.apply {
                // When the pin is filled, the keyboard is hidden. The complete listener below also
                // hides the keyboard and then submits the code.
                onFilled = {
                    hideKeyboard()
                }
                // The back listener is attached with a delay, after the pin view has settled.
                postDelayed(BackListenerInstaller(fragment = this@AccountingActivationOtpFragment, pin = this), 1000)
                // The entered code reaches the presenter through onCodeComplete.
                onCompleteListener = {
                    hideKeyboard()
                    presenterAccounting.onCodeComplete(it)
                }
            }

            // The bar's second button clears the entered pin by calling resetPin with true.
            buttonBar.setOnSecondClickListener {
                hideKeyboard()
                HicePinView.resetPin(pinView, true)
            }
            // Tapping the resend text calls the same sendPin that showLoading triggers.
            subtitleView.setOnClickListener {
                presenterAccounting.sendPin()
            }
            titleView.setOnClickListener {
                hideKeyboard()
            }
        }
    }

    // The screens the description opens for the same errors (its showTaxesOpenedInModulbank and
    // showCurrencyOperationsError actions).
    override fun showTaxesAlreadyOpened() = navigateWithSlideTop(ActionOnlyNavDirections(2131363891))

    override fun showCurrencyOperationsError() = navigateWithSlideTop(ActionOnlyNavDirections(2131363810))

    /**
     * The keyboard is hidden before super.onStop, so it does not stay open after the screen stops.
     */
    override fun onStop() {
        hideKeyboard()
        super.onStop()
    }

    /**
     * This Runnable is posted on the pin view with a 1000 ms delay. When it runs, it installs the
     * back listener on that same pin view.
     */
    private class BackListenerInstaller(private val fragment: AccountingActivationOtpFragment, private val pin: HicePinView) : Runnable {

        override fun run() {
            pin.setOnBackListener(BackListener(fragment))
        }
    }

    /**
     * This is a function object: when the pin view invokes it, the fragment's navigateBack is
     * called.
     */
    private class BackListener(private val fragment: AccountingActivationOtpFragment) : () -> Unit {
        override fun invoke() {
            fragment.navigateBack()
        }
    }
}

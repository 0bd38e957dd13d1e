/*
 * Shows the PIN entry screen of card activation and passes each digit and backspace press to
 * PinCodePresenter, which calls back through the ActivationPinCodeView methods to redraw the
 * screen. Digit keys are the views referenced by include.upSticker and backspace is
 * include.action. The presenter decides what the pin widget shows, whether backspace is visible
 * and which hint appears. The error, retry and progress callbacks run an animation on the pin
 * widget and re-enable input only from the callback handed to that animation. When the presenter
 * calls showContent, the screen moves on to card activation with the PIN type it was opened with.
 */
package com.qualeto.android.ui.fragment.card_account.activation.pin_code

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.ui.screen.BaseFragment
import com.qualeto.android.R
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.android.presentation.presenter.card_account.activation.pin_code.PinCodePresenter
import com.qualeto.android.presentation.view.card_account.activation.pin_code.ActivationPinCodeView
import app.flow.PinBinding
import extensions.animateOverlayToBackground
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.setGone
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithListener
import app.ui.helpers.setVisibleOrGone
import moxy.presenter.InjectPresenter
import app.ui.navigation.PinCodeFragmentArgs
import app.ui.navigation.ToCardActive

class PinCodeFragment : BaseFragment<ViewBinding>(), ActivationPinCodeView {
    /**
     * Nullable cast of the base binding. The members below use ?. on it, so they do nothing while
     * no binding is set, and a binding of another type would throw ClassCastException here.
     */
    @get:JvmName("getPinBinding")
    private val binding get() = viewBinding as PinBinding?

    @InjectPresenter
    lateinit var presenter: PinCodePresenter

    /**
     * Holds the arguments the fragment was navigated with, and only showContent reads them.
     */
    private val navArgs: PinCodeFragmentArgs by navArgs()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): ViewBinding {
        return PinBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.apply {
            window?.apply {
                // Lets the layout extend behind the navigation bar while keeping the insets
                // stable.
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                // Transparent navigation bar unless gesture navigation (mode 2) is active
                resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
                    .takeIf { it > 0 }?.let {
                        // getIdentifier returns 0 when the platform has no such resource, so the
                        // takeIf check skips the colour change on those devices.
                        if (resources.getInteger(it) != 2) {
                            navigationBarColor = Color.TRANSPARENT
                        }
                    }
            }
        }
        binding?.apply {
            val content = include.content

            toolbar.setOnNavClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            toolbar.setPressLift()
            include.title.setGone()
            include.icon.setGone()
            content.setRippleWithListener()
            // Each id referenced by the upSticker helper is looked up inside content, and ids that
            // are not found are skipped. Each key that is found passes itself to digitClick, so
            // the presenter works from the pressed view.
            include.upSticker.referencedIds.forEach {
                content.findViewById<View>(it)?.setOnClickListener { b: View? ->
                    presenter.digitClick(b)
                }
            }
            include.action.setOnClickListener { presenter.onBackspace() }
        }
    }

    override fun navigateBack() {
        // isInvisible hides the message but keeps its space in the layout, unlike setVisibleOrGone
        // in showMessage2.
        binding?.text?.isInvisible = true
    }

    override fun navigateTo(type: NavType) {}

    override fun showMessage(text: String) {
        binding?.apply {
            // The text goes to the pin widget together with onCodeEntered as its callback. The
            // backspace key is shown only while hasInput() is true, and the hint follows
            // isConfirmMode.
            pin.updateCode(text) { presenter.onCodeEntered() }
            include.action.setVisibleOrGone(presenter.hasInput())
            if (presenter.isConfirmMode) showMessage2(getString(R.string.pin_confirm)) else showMessage2(getString(R.string.activation_pin_hint))
        }
    }

    override fun clearInput() {
        binding?.apply {
            showMessage2(getString(R.string.activation_wrong_pin))
            // Input is turned back on from the animation's callback, not right away.
            pin.playErrorAnimation {
                setPinCodeEnabled(true)
            }
        }
    }

    override fun showRetry() {
        binding?.apply {
            pin.reveal {
                setPinCodeEnabled(true)
            }
        }
    }

    override fun showFailure() = showError()

    override fun showError() {
        binding?.apply {
            showMessage2(getString(R.string.activation_pin_error_message))
            pin.playErrorAnimation {
                setPinCodeEnabled(true)
            }
        }
    }

    override fun hideProgress() {
        binding?.apply {
            pin.playErrorAnimation {
                setPinCodeEnabled(true)
            }
        }
    }

    override fun setPinCodeEnabled(value: Boolean) {
        binding?.apply {
            pin.isEnabled = value
        }
    }

    override fun showContent() {
        // Passes the incoming pinCodeType on to the card activation screen.
        navigateWithSlideTop(ToCardActive(navArgs.pinCodeType))
    }

    fun showMessage2(message: String) {
        binding?.apply {
            text.setVisibleOrGone(true)
            text.text = message
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        animateOverlayToBackground()
    }
}

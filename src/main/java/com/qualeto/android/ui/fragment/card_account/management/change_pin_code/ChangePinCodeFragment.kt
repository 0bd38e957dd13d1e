/*
 * Fragment for entering and confirming a new card PIN on an on-screen keypad, acting as the
 * passive view of ChangePinCodePresenter. Key taps and backspace go straight to the presenter,
 * which pushes the current code back through showMessage and showCode to redraw the dots, prompt
 * and backspace button. The error, retry and reveal animations on the pin view each call a
 * presenter method when they end, so the presenter only moves on after the animation. Every method
 * casts the binding to PinBinding with a safe call, so calls after the view is gone do nothing.
 */
package com.qualeto.android.ui.fragment.card_account.management.change_pin_code

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.android.presentation.presenter.card_account.management.change_pin_code.ChangePinCodePresenter
import com.qualeto.android.presentation.view.card_account.management.change_pin_code.ChangePinCodeView
import app.flow.PinBinding
import app.ui.helpers.applyNavigationBarColor
import app.ui.helpers.gone
import app.ui.helpers.navigateUp
import app.ui.helpers.setRippleWithAlpha
import app.ui.helpers.setPressLift
import app.ui.helpers.setVisible
import app.ui.helpers.showSnackbarWithDefaults
import moxy.presenter.InjectPresenter
import app.ui.screen.BaseFragment

class ChangePinCodeFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), ChangePinCodeView {

    @InjectPresenter
    lateinit var presenter: ChangePinCodePresenter

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ) = PinBinding.inflate(inflater)

    /**
     * The toolbar icon here is fixed once in onViewCreated, so the requested type is ignored.
     */
    override fun navigateTo(type: NavType) {
        // do nothing
    }

    /**
     * The presenter clears its input only after the error animation ends, so the dots don't empty
     * mid-animation.
     */
    override fun clearInput() {
        (binding as PinBinding?)?.apply {
            showPrompt(getString(2132018766))
            pin.playErrorAnimation { presenter.onClear() }
        }
    }

    override fun showMessage(text: String) = showCode(text)

    fun showCode(code: String) {
        (binding as PinBinding?)?.apply {
            when {
                // The prompt depends on whether the presenter is waiting for the first entry or
                // for its confirmation. Set first, so a prompt the callback below shows at once
                // (a mismatched repeat) stays.
                presenter.confirmMode -> showPrompt(getString(2132018783))
                else -> showPrompt(getString(2132018760))
            }
            pin.updateCode(code) { presenter.onCodeEntered() }
            // Backspace shows only while the presenter reports input. For example, it is hidden at
            // zero digits and visible after the first key.
            include.action.setVisible(presenter.hasInput())
        }
    }

    /**
     * Makes the prompt visible again, since hideMessage leaves it INVISIBLE.
     */
    fun showPrompt(message: String) {
        (binding as PinBinding?)?.apply {
            text.setVisible(true)
            text.text = message
        }
    }

    /**
     * Follows the same pattern as clearInput, but reports to the presenter through onErrorShown.
     * showFailure also routes here.
     */
    override fun showError() {
        (binding as PinBinding?)?.apply {
            showPrompt(getString(2132018763))
            pin.playErrorAnimation { presenter.onErrorShown() }
        }
    }

    override fun setPinCodeEnabled(enabled: Boolean) {
        (binding as PinBinding?)?.pin?.isEnabled = enabled
    }

    override fun showRetry() {
        (binding as PinBinding?)?.apply { pin.playErrorAnimation { presenter.onRetry() } }
    }

    /**
     * hideProgress plays the pin reveal animation and reports onSuccessShown once it has finished.
     */
    override fun hideProgress() {
        (binding as PinBinding?)?.apply { pin.reveal { presenter.onSuccessShown() } }
    }

    /**
     * Leaves the screen first, then shows a snackbar built from resource ids and the toolbar.
     */
    override fun showContent() {
        navigateUp()
        (binding as PinBinding?)?.apply {
            showSnackbarWithDefaults(2132018759, null, 2131231394, toolbar)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        applyNavigationBarColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { activity ->
            activity.window?.let { window ->
                // Draw behind the system bars; the navigation bar is made transparent unless gesture navigation (mode 2) is on
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                // getIdentifier returns 0 when the system has no such resource. In that case, the
                // bar color is left as it is.
                val identifier = activity.resources
                    .getIdentifier("config_navBarInteractionMode", "integer", "android")
                if (identifier > 0 && activity.resources.getInteger(identifier) != 2) {
                    window.navigationBarColor = Color.TRANSPARENT
                }
            }
        }
        (binding as PinBinding?)?.run {
            toolbar.run {
                setOnNavClickListener { presenter.goBack() }
                setTitle(getString(2132018761))
                setNavIcon(2131231328)
                setPressLift()
            }
            include.run {
                content.run {
                    setRippleWithAlpha()
                    // Each id referenced by upSticker is looked up inside content, and the tapped
                    // view's text becomes the key value. For example, a key labelled 5 sends "5".
                    // Every referenced view must be a TextView, or the cast fails on tap.
                    upSticker.referencedIds.forEach { id ->
                        findViewById<View>(id)?.setOnClickListener {
                            presenter.onKeyClicked((it as TextView).text.toString())
                        }
                    }
                }
                action.setOnClickListener { presenter.onBackspaceClicked() }
                title.gone()
                icon.gone()
            }
        }
    }

    override fun showFailure() = showError()

    /**
     * navigateBack only hides the prompt text. INVISIBLE keeps its space in the layout.
     */
    override fun navigateBack() = hideMessage()

    fun hideMessage() {
        (binding as PinBinding?)?.text?.visibility = View.INVISIBLE
    }

}

/*
 * Runs the promo code entry screen. It inflates the layout and checks each required child view,
 * then wires the toolbar, input and buttons. Typing updates the buttons' enabled state through the
 * presenter's view state. The primary button and the button bar's second button both send the raw
 * input text to the presenter. The presenter answers through setLoading, setButtonsEnabled and
 * bottom sheet navigation. Each callback reads viewBinding again and does nothing when it is null.
 */
package com.qualeto.android.ui.fragment.auth.flow.promocode

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.TextButton
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.HiceTextInputLayout

import app.flow.PromoCodeBinding
import app.ui.helpers.ViewHelper
import app.ui.screen.BaseFragment

import moxy.ktx.moxyPresenter

import org.koin.android.ext.android.get

/**
 * Fragmento para ingresar el código promocional.
 */
class PromoCodeFragment :
    BaseFragment<ViewBinding>(),
    PromoCodeView {
    /**
     * Moxy creates and owns the presenter, and Koin's get() supplies its gateway.
     */
    val presenter by moxyPresenter { PromoCodePresenter(get()) }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding {
        // attachToRoot is false because the caller attaches the returned root view.
        val view = inflater.inflate(2131558678, container, false)
        // The id always holds the view being looked up, and each lookup runs only if the previous
        // one succeeded, so after a failure it names the first missing view.
        var id = 2131362008
        val primaryButton = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362008)
        if (primaryButton != null) {
            id = 2131362064
            val textButton = ViewBindings.findChildViewById<TextButton>(view, 2131362064)
            if (textButton != null) {
                id = 2131362160
                val buttonBar = ViewBindings.findChildViewById<ButtonBar>(view, 2131362160)
                if (buttonBar != null) {
                    id = 2131362613
                    val promoCodeInput = ViewBindings.findChildViewById<HiceTextInputEditText>(view, 2131362613)
                    if (promoCodeInput != null) {
                        id = 2131362850
                        // The input layout must be present even though the binding does not keep
                        // it.
                        if (ViewBindings.findChildViewById<HiceTextInputLayout>(view, 2131362850) != null) {
                            id = 2131364081
                            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                            if (toolbar != null) {
                                // The root view must be a ConstraintLayout, or this cast throws.
                                return PromoCodeBinding(
                                    view as ConstraintLayout,
                                    primaryButton,
                                    textButton,
                                    buttonBar,
                                    promoCodeInput,
                                    toolbar
                                )
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. For example, if the text button is
        // missing, the id was last set just before its lookup, so its resource name is reported.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When viewBinding is null, all of the wiring below is skipped.
        val binding = viewBinding as PromoCodeBinding?
        if (binding != null) {
            binding.toolbar.apply {
                ViewHelper.setPressLift(this)

                setOnNavClickListener {
                    // Going through the dispatcher lets any registered back callbacks run before
                    // the default back action.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }

            // The navigation icon is hidden while the keyboard is shown and comes back when it
            // closes.
            ViewHelper.observeImeVisibility(binding.rootLayout) { imeVisibility ->
                binding.toolbar.setNavIconVisibility(!imeVisibility)
            }

            ViewHelper.setTouchBlocker(binding.rootLayout)

            binding.primaryButton.setOnClickListener {
                // The text is sent exactly as typed, and the presenter does not trim it first.
                presenter.onInputPromoCode(binding.promoCodeInput.text.toString())
            }

            ViewHelper.setRippleWithAlpha(binding.buttonBar, 0, 15)
            binding.buttonBar.setOnSecondClickListener {
                presenter.onInputPromoCode(binding.promoCodeInput.text.toString())
            }

            ViewHelper.setDefaultBackground(binding.textButton)
            binding.textButton.setOnClickListener {
                // This pops the navigation back stack directly, so back callbacks registered with
                // the dispatcher are not consulted.
                findNavController().popBackStack()
            }

            // The buttons are enabled only for a code of 4 to 20 characters.
            binding.promoCodeInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    val text = editable?.toString() ?: ""
                    // This goes through viewState so Moxy records the command and replays it to a
                    // re-attached view. For example, "ABC" (3) disables the buttons, "ABCD" (4)
                    // enables them, and 21 characters disable them again. A null editable becomes
                    // empty and also disables them.
                    presenter.viewState.setButtonsEnabled(text.length in 4..20)
                }
            })
            // A paste replaces the whole field instead of inserting at the cursor. Because setText
            // fires afterTextChanged, the button state is recomputed.
            binding.promoCodeInput.onPaste = { text ->
                (viewBinding as PromoCodeBinding?)?.promoCodeInput?.setText(text)
            }
        }
    }

    /**
     * Both submit controls are toggled together so they always agree.
     */
    override fun setButtonsEnabled(enabled: Boolean) {
        val binding = viewBinding as PromoCodeBinding?
        if (binding != null) {
            binding.primaryButton.setEnabled(enabled)
            binding.buttonBar.setSecondButtonEnabled(enabled)
        }
    }

    /**
     * The same flag shows or hides the progress indicator on both submit controls.
     */
    override fun setLoading(enabled: Boolean) {
        val binding = viewBinding as PromoCodeBinding?
        if (binding != null) {
            binding.primaryButton.setVisibleProgress(enabled)
            binding.buttonBar.setVisibleProgress(enabled)
        }
    }
}

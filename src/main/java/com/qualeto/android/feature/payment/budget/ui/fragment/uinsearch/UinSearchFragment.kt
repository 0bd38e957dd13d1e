/*
 * Screen for entering a UIN into a masked text field. The presenter is created lazily through
 * moxyPresenter from six Koin dependencies and drives the view with UinSearchView commands.
 * setMask installs a MaskTextWatcher whose callback writes the masked text into presenter.uin,
 * enables the buttons only when the unmasked length matches one of UinSearchPresenter.lengths, and
 * cancels any running searchJob. The button and the bar's second click both call
 * presenter.requestFindUin(). The watcher calls the presenter's viewState directly, so those
 * updates follow the strategies declared in UinSearchView.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.uinsearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.feature.payment.budget.R
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.MaskTextInputLayout
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import app.binding.FragmentUinSearchBinding
import app.ui.helpers.hideKeyboard
import app.ui.helpers.navigateWithSlide
import app.ui.helpers.observeImeVisibility
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithAlpha
import app.ui.helpers.setTouchBlocker
import mask.MaskTextWatcher
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import androidx.navigation.ActionOnlyNavDirections
import app.ui.screen.BaseFragment
import app.paging.ViewFinder
import views.showError

class UinSearchFragment : BaseFragment<FragmentUinSearchBinding>(), UinSearchView {

    /**
     * Stays null until setMask runs, and each setMask call replaces it. The listener inside reads
     * its placeholder through this field.
     */
    var maskWatcher: MaskTextWatcher? = null

    override fun showHelperText() {
        // Restores the hint that the mask callback clears once the user starts editing.
        binding?.layout?.helperText = getString(R.string.feature_payment_budget_hint_uin)
    }

    override fun showErrorText() {
        binding?.layout?.showError(R.string.feature_payment_budget_error_uin)
    }

    // Binds the layout's views; fails naming the first required view that is missing.
    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup,
    ): FragmentUinSearchBinding {
        // Inflated without attaching to the container, because the caller attaches the returned
        // root.
        val view = layoutInflater.inflate(2131558711, container, false)
        // missingId moves ahead of each lookup, so the thrown message names the first view that
        // failed. The MaterialTextView is only checked for presence and is not stored in the
        // binding.
        var missingId = 2131362086
        val button = ViewFinder.findChildViewById<PrimaryButton>(view, 2131362086)
        if (button != null) {
            missingId = 2131362160
            val bar = ViewFinder.findChildViewById<ButtonBar>(view, 2131362160)
            if (bar != null) {
                missingId = 2131362624
                val text = ViewFinder.findChildViewById<HiceTextInputEditText>(view, 2131362624)
                if (text != null) {
                    missingId = 2131362860
                    val layout = ViewFinder.findChildViewById<MaskTextInputLayout>(view, 2131362860)
                    if (layout != null) {
                        val root = view as ConstraintLayout
                        missingId = 2131364081
                        val toolbar = ViewFinder.findChildViewById<HiceToolbar>(view, 2131364081)
                        if (toolbar != null) {
                            missingId = 2131364232
                            if (ViewFinder.findChildViewById<MaterialTextView>(view, 2131364232) != null) {
                                return FragmentUinSearchBinding(root, button, bar, text, layout, toolbar)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The presenter is created lazily by Moxy, and each get() is resolved by Koin from its
     * constructor parameter type.
     */
    val presenter by moxyPresenter {
        UinSearchPresenter(get(), get(), get(), get(), get(), get())
    }

    override fun setButtonsEnabled(enabled: Boolean) {
        binding?.apply {
            bar.isEnabled = enabled
            button.isEnabled = enabled
        }
    }

    override fun setLoading(loading: Boolean) {
        binding?.apply {
            // While loading, the layout's progress indicator is shown and the placeholder view is
            // hidden. Setting loading to false does not bring the placeholder back.
            layout.pendingProgressBar = loading
            if (loading) {
                layout.placeholderTextView?.visibility = View.GONE
            }
        }
    }

    override fun setMask(mask: String) {
        binding?.apply {
            // The watcher is built from the mask the presenter sends, with autocomplete off and
            // whole-string affinity.
            maskWatcher = MaskTextWatcher(
                mask = mask,
                listeners = listOf(),
                optionalListeners = listOf(),
                affinityCalculationStrategy = AffinityCalculationStrategy.WHOLE_STRING,
                autocomplete = false,
                editText = text,
                maskWatcherListener = object : MaskTextWatcher.MaskWatcherListener {
                    override fun onMaskedValueChanged(
                        maskedValue: String,
                        unmaskedValue: String,
                        isFormatted: Boolean
                    ) {
                        // The placeholder is refreshed from the watcher on every change.
                        layout.placeholderText = maskWatcher?.placeholder()
                        // The helper text is cleared on the first edit, so it shows only until the
                        // user types.
                        if (layout.helperText?.isNotEmpty() == true) {
                            layout.helperText = null
                        }
                        val uinPresenter = presenter
                        // The work below runs only when the masked text differs from the stored
                        // uin, so a repeat callback with the same text does not reset the state.
                        if (uinPresenter.uin != maskedValue) {
                            // The buttons are enabled only when the unmasked length is one of the
                            // allowed lengths. For example, if lengths held 20 and 25, a
                            // 20-character value enables them and a 21-character value disables
                            // them.
                            uinPresenter.viewState.setButtonsEnabled(
                                UinSearchPresenter.lengths.firstOrNull { it == unmaskedValue.length } != null
                            )
                            uinPresenter.viewState.setLoading(false)
                            uinPresenter.uin = maskedValue
                            // Any search started for the previous text is cancelled, so its result
                            // cannot act on the new value.
                            uinPresenter.searchJob?.cancel(null)
                        }
                    }
                }
            )
            // The same watcher also serves as the focus listener, which replaces any focus
            // listener the field had before.
            maskWatcher?.let {
                text.addTextChangedListener(it)
                text.onFocusChangeListener = it
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            toolbar.apply {
                setPressLift()
                setOnNavClickListener { onBackPressed() }
            }
            // When the keyboard is reported hidden, focus handling is finished through
            // hideKeyboard on the root.
            root.observeImeVisibility { isImeVisible -> if (!isImeVisible) root.hideKeyboard() }
            root.setTouchBlocker()
            button.apply {
                setDefaultBackground()
                // The primary button and the bar's second action trigger the same search request.
                setOnClickListener { presenter.requestFindUin() }
            }
            bar.apply {
                setRippleWithAlpha()
                setOnSecondClickListener { presenter.requestFindUin() }
            }
        }
    }

    /**
     * Navigates by a fixed action id with a slide transition. The presenter calls this once a
     * search succeeds.
     */
    override fun navigateToNextStep() {
        navigateWithSlide(
            ActionOnlyNavDirections(2131364027),
        )
    }
}

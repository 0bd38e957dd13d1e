/*
 * Fragment side of the search-by-INN screen. inflateBinding builds the view holder, and
 * onViewCreated wires the buttons, the keyboard observer and a MaskTextWatcher. Each edit reaches
 * InnInputListener, which updates the presenter and calls back into this view's setters. The
 * presenter drives the screen through the SearchCompanyByInnView methods, while clicks go out
 * through dispatch.
 */
package com.qualeto.android.feature.ors.fragment.company.search.inn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.ors.Company
import com.qualeto.android.feature.ors.R
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.SecondaryButton
import com.qualeto.core.ui.widget.TextButton
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.MaskTextInputLayout
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import databinding.InnLookupHolder
import app.ui.helpers.onBackPressed as addOnBackPressedCallback
import app.ui.helpers.isInBackStack
import app.ui.helpers.fadeOut
import app.ui.helpers.hideKeyboard
import extensions.hideSoftKeyboard
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.observeImeVisibility
import app.ui.helpers.requestFocusAndShow
import app.ui.helpers.setRippleBackgroundMode
import app.ui.helpers.setRipple
import app.ui.helpers.setRippleWithAlpha
import app.ui.helpers.fadeInDefault
import helpers.noError
import mask.MaskTextWatcher
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class SearchCompanyByInnFragment :
    BaseFragment<InnLookupHolder>(),
    SearchCompanyByInnView {

    /**
     * Built with five Koin dependencies. It is public because InnInputListener reads and writes
     * its inn, savedInn and foundInn.
     */
    val presenter by moxyPresenter { SearchCompanyByInnPresenter(get(), get(), get(), get(), get()) }
    /**
     * Stays null until onViewCreated runs; InnInputListener reads its placeholder on every edit.
     */
    var maskWatcher: MaskTextWatcher? = null

    override fun setTitleRes(@StringRes titleRes: Int) {
        binding?.titleView?.setText(getString(titleRes))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { b ->
            val toolbar = b.toolbar
            val buttonBar = b.buttonBar

            toolbar.setRippleBackgroundMode()
            toolbar.setOnNavClickListener { onBackPressed() }

            buttonBar.setRipple()
            // Focuses the field and shows the keyboard, then dispatches toSearch with the unmasked
            // digits, or "" when the binding or text is null.
            buttonBar.setOnSecondClickListener {
                binding?.let {
                    it.inputEditText.requestFocusAndShow()
                }
                dispatch { toSearch(binding?.inputEditText?.unmaskedText.orEmpty()) }
            }

            b.confirmButton.setOnClickListener { dispatch { toOpening() } }
            // setText("") fires the mask watcher, so InnInputListener recomputes state for the
            // empty text before clearInput refocuses the field.
            b.cancelButton.setOnClickListener {
                b.inputLayout.editText?.setText("")
                clearInput()
            }
        }
        // The button bar is shown only while the keyboard is hidden.
        binding?.let { b ->
            b.contentLayout.observeImeVisibility { visible ->
                b.buttonBar.setVisibleWithInsets(!visible)
            }
        }

        // The watcher is registered both as a text listener and as a focus listener, and it is
        // created only after the buttons are wired.
        binding?.let { b ->
            maskWatcher = MaskTextWatcher(
                resources.getString(2132018359),
                emptyList(),
                emptyList(),
                AffinityCalculationStrategy.WHOLE_STRING,
                false,
                b.inputEditText,
                InnInputListener(b, this)
            ).also {
                b.inputEditText.addTextChangedListener(it)
                b.inputEditText.onFocusChangeListener = it
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): InnLookupHolder {
        val view = inflater.inflate(2131558709, container, false)
        // Every required child is looked up in turn; the id of the first missing one is reported
        var id = 2131361952
        // The do-while(false) runs once, and any break@missing jumps to the throw below while id
        // still holds the failed lookup.
        missing@ do {
            val buttonBar = ViewBindings.findChildViewById<ButtonBar>(view, id) ?: break@missing
            id = 2131362008
            val confirmButton = ViewBindings.findChildViewById<SecondaryButton>(view, id) ?: break@missing
            id = 2131362040
            val cancelButton = ViewBindings.findChildViewById<TextButton>(view, id) ?: break@missing
            id = 2131362438
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@missing
            id = 2131362596
            val inputEditText = ViewBindings.findChildViewById<HiceTextInputEditText>(view, id) ?: break@missing
            id = 2131362695
            ViewBindings.findChildViewById<Guideline>(view, id) ?: break@missing
            id = 2131362698
            ViewBindings.findChildViewById<Guideline>(view, id) ?: break@missing
            id = 2131362710
            val progressGroup = ViewBindings.findChildViewById<Group>(view, id) ?: break@missing
            id = 2131362832
            val inputLayout = ViewBindings.findChildViewById<MaskTextInputLayout>(view, id) ?: break@missing
            // The root is cast rather than looked up, so id is not advanced. A root that is not a
            // ConstraintLayout throws ClassCastException instead.
            val contentLayout = view as ConstraintLayout
            id = 2131363579
            ViewBindings.findChildViewById<NestedScrollView>(view, id) ?: break@missing
            id = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id) ?: break@missing
            id = 2131364232
            val titleView = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: break@missing
            return InnLookupHolder(
                contentLayout,
                buttonBar,
                confirmButton,
                cancelButton,
                inputEditText,
                progressGroup,
                inputLayout,
                contentLayout,
                toolbar,
                titleView
            )
        } while (false)
        // This is reached only through a break, so id names the first child that was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The progress group follows the same flag as the buttons: hiding them hides progress too.
     */
    override fun setButtonsVisible(visible: Boolean) {
        binding?.let { b ->
            when (visible) {
                true -> b.buttonBar.fadeInDefault()
                false -> b.buttonBar.fadeOut()
            }
        }

        setProgressVisible(visible)
    }

    override fun setInputEnabled(enabled: Boolean) {
        binding?.inputLayout?.run { isEnabled = enabled }
    }

    override fun setProgressVisible(visible: Boolean) {
        binding?.progressGroup?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * This only refocuses the field and shows the keyboard; callers clear the text first, as the
     * cancel button does.
     */
    override fun clearInput() {
        binding?.inputEditText?.requestFocusAndShow()
    }

    /**
     * Keeps the confirm button and the bar's second button in step.
     */
    override fun setConfirmEnabled(enabled: Boolean) {
        binding?.run {
            confirmButton.isEnabled = enabled
            buttonBar.setSecondButtonEnabled(enabled)
        }
    }

    /**
     * Clearing the error does not re-enable confirm; that comes only from a later
     * setConfirmEnabled(true).
     */
    override fun setInnError(hasError: Boolean) {
        binding?.run {
            val error = getString(2132019178)
            when {
                hasError -> inputLayout.error = error
                else -> inputLayout.noError()
            }

            if (hasError) {
                setConfirmEnabled(false)
            }
        }
    }

    /**
     * Writing the text fires the mask watcher and so InnInputListener.
     */
    override fun showMessage(message: String) {
        binding?.inputEditText?.setText(message)
    }

    override fun navigateToConfirmation(company: Company?) {
        navigateWithSlideTop(ToConfirmation(company))
    }

    /**
     * A visible result hides the cancel button and moves the ripple onto the confirm button.
     * Otherwise the cancel button keeps the ripple.
     */
    override fun setResultVisible(visible: Boolean) {
        binding?.let { b ->
            b.cancelButton.visibility = if (visible) View.GONE else View.VISIBLE
            if (visible)
                b.confirmButton.setRippleWithAlpha(2131166136)
            else
                b.cancelButton.setRippleWithAlpha(2131166136)
        }
    }

    /**
     * Replaces the toolbar click handler set in onViewCreated. When actionCompanyDetails is in the
     * back stack, back goes back; otherwise back dispatches RequestClose.
     */
    override fun bindListeners() {
        binding?.let { b ->
            val toolbar = b.toolbar
            b.inputLayout.editText?.let {
                it.hideSoftKeyboard(withFade = true)
            }
            when (isInBackStack(R.id.actionCompanyDetails)) {
                true -> {
                    toolbar.setOnNavClickListener {
                        onBackPressed()
                    }
                    addOnBackPressedCallback { onBackPressed() }
                }
                false -> {
                    toolbar.setOnNavClickListener {
                        dispatch(Action.RequestClose)
                    }
                    addOnBackPressedCallback { dispatch(Action.RequestClose) }
                }
            }
        }
    }

    /**
     * The keyboard is hidden before the base class stops.
     */
    override fun onStop() {
        hideKeyboard()
        super.onStop()
    }
}

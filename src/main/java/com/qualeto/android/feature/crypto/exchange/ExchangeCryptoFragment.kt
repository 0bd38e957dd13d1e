/*
 * Shows a crypto exchange form driven by a Moxy presenter. User input is forwarded to the
 * presenter, which calls back through the ExchangeCryptoView methods to toggle, fill and animate
 * views. createBinding builds the view binding by hand, onViewCreated then wires the listeners to
 * the presenter, and onCreate registers the result listener that returns a picked coin. Each view
 * method reaches its widgets through the nullable binding, so presenter calls that arrive while it
 * is null change nothing. The amount is checked on every edit and checked again, with the submit
 * flag set, when the bar's second button is pressed.
 */
package com.qualeto.android.feature.crypto.exchange

import androidx.fragment.app.setFragmentResultListener
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.feature.crypto.widget.CryptoExchangeItem
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.IconButton
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.item.ItemForm
import com.qualeto.core.ui.widget.replenishment.AmountInputEditText
import app.model.Currency2 as CurrencyItem
import org.koin.android.ext.android.get
import app.binding.list.ExchangeCryptoBinding
import app.ui.helpers.cancelAnimations
import app.ui.helpers.observeImeVisibility
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithListener
import app.ui.helpers.setTouchBlocker
import app.ui.helpers.setVisibleOrGone
import app.ui.helpers.TextViewHelpers.showNonEmptyText
import moxy.ktx.moxyPresenter
import app.ui.screen.BaseFragment

class ExchangeCryptoFragment : BaseFragment<ExchangeCryptoBinding>(), ExchangeCryptoView {

    /**
     * Created lazily by moxyPresenter with four constructor arguments, each resolved from Koin by
     * type through get().
     */
    val presenter: ExchangeCryptoPresenter by moxyPresenter { ExchangeCryptoPresenter(get(), get(), get(), get()) }

    /**
     * Inflates the layout without attaching it to the container, then looks up sixteen required
     * children one by one, each only if the previous one was found. The barrier, the two
     * MaterialButtons and the inner ConstraintLayout are only checked for presence and are not
     * passed to the binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ExchangeCryptoBinding {
        val view = inflater.inflate(2131558600, container, false)
        // Holds the ID currently being looked up, so when a lookup fails the exception below names
        // exactly that view. For example, if the toolbar is absent, every earlier lookup succeeded
        // and missingId is the toolbar's ID.
        var missingId = 2131361951
        if (ViewBindings.findChildViewById<Barrier>(view, 2131361951) != null) {
            missingId = 2131362031
            if (ViewBindings.findChildViewById<MaterialButton>(view, 2131362031) != null) {
                missingId = 2131362032
                if (ViewBindings.findChildViewById<MaterialButton>(view, 2131362032) != null) {
                    missingId = 2131362086
                    val button = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362086)
                    if (button != null) {
                        missingId = 2131362118
                        val iconButton = ViewBindings.findChildViewById<IconButton>(view, 2131362118)
                        if (iconButton != null) {
                            missingId = 2131362160
                            val bar = ViewBindings.findChildViewById<ButtonBar>(view, 2131362160)
                            if (bar != null) {
                                missingId = 2131362438
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362438) != null) {
                                    missingId = 2131362569
                                    val amountInput =
                                        ViewBindings.findChildViewById<AmountInputEditText>(view, 2131362569)
                                    if (amountInput != null) {
                                        missingId = 2131362640
                                        val errorView =
                                            ViewBindings.findChildViewById<FailedToLoadPageView>(view, 2131362640)
                                        if (errorView != null) {
                                            missingId = 2131362720
                                            val toggleGroup = ViewBindings
                                                .findChildViewById<MaterialButtonToggleGroup>(view, 2131362720)
                                            if (toggleGroup != null) {
                                                missingId = 2131362951
                                                val form = ViewBindings.findChildViewById<ItemForm>(view, 2131362951)
                                                if (form != null) {
                                                    missingId = 2131362955
                                                    val item = ViewBindings
                                                        .findChildViewById<CryptoExchangeItem>(view, 2131362955)
                                                    if (item != null) {
                                                        missingId = 2131362989
                                                        val secondItem = ViewBindings
                                                            .findChildViewById<CryptoExchangeItem>(view, 2131362989)
                                                        if (secondItem != null) {
                                                            missingId = 2131363579
                                                            val scrollView = ViewBindings
                                                                .findChildViewById<ScrollView>(view, 2131363579)
                                                            if (scrollView != null) {
                                                                missingId = 2131364081
                                                                val toolbar = ViewBindings
                                                                    .findChildViewById<HiceToolbar>(view, 2131364081)
                                                                if (toolbar != null) {
                                                                    missingId = 2131364263
                                                                    val titleView = ViewBindings
                                                                        .findChildViewById<MaterialTextView>(
                                                                            view,
                                                                            2131364263
                                                                        )
                                                                    if (titleView != null) {
                                                                        // The root view is cast to ConstraintLayout, so a
                                                                        // layout with another root type fails here with a
                                                                        // ClassCastException rather than the missing-view
                                                                        // error.
                                                                        return ExchangeCryptoBinding(
                                                                            view as ConstraintLayout,
                                                                            button, iconButton, bar, amountInput,
                                                                            errorView, toggleGroup, form, item,
                                                                            secondItem, scrollView, toolbar,
                                                                            titleView
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name is resolved from missingId
        // so the message names the entry instead of giving a raw ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All wiring sits inside binding?.apply, so if the binding is null no listener is set.
        binding?.apply {
            toolbar.apply {
                setPressLift()
                setOnNavClickListener { presenter.onBackClicked() }
            }

            // item shows the coin given (from), secondItem the coin received (to).
            secondItem.onRootClickListener = {
                presenter.openCoinSelection(false)
            }

            item.onRootClickListener = {
                presenter.openCoinSelection(true)
            }

            iconButton.setOnClickListener {
                presenter.swap()
            }

            // The toggle listener is handed this fragment itself rather than the presenter.
            toggleGroup.addOnButtonCheckedListener(ExchangeToggleListener(this@ExchangeCryptoFragment))

            amountInput.apply {
                maxFractionDigits = 8
                // Inside amountInput.apply, binding resolves to the input's own binding. Every
                // finished edit sends the current amount to the presenter with false, while the
                // bar's second button sends it with true.
                binding.editText.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        presenter.checkRestrictions(amountInput.getAmount(), false)
                    }

                    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
                })
            }

            // A tap anywhere on the error view asks the presenter for a new quote.
            errorView.setOnClickListener {
                presenter.refreshQuote()
            }

            // Whenever the keyboard's visibility changes, the scroll view jumps to its bottom.
            root.observeImeVisibility { scrollView.fullScroll(View.FOCUS_DOWN) }

            scrollView.setTouchBlocker()

            bar.apply {
                setOnFirstOnClickListener {
                    presenter.maxOnClick()
                }
                setOnSecondClickListener {
                    // The button is disabled before the check so repeated taps cannot start
                    // another one; within this class only setFormEnabled turns it back on.
                    setSecondButtonEnabled(false)
                    presenter.checkRestrictions(amountInput.getAmount(), true)
                }
            }

            button.setOnClickListener {
                presenter.repeatOrder()
            }

            button.setRippleWithListener()
            bar.setRippleWithListener()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so it is in place before any coin picker returns. Despite their
        // names, the lambda's arguments are the request key and the result Bundle, as the androidx
        // fragment-result API defines them; both go to handleSelectedCoinData unchanged.
        setFragmentResultListener("EXCHANGE_COIN") { selectedCoin, isFirstWallet ->
            presenter.handleSelectedCoinData(selectedCoin, isFirstWallet)
        }
    }

    /**
     * Shows or hides the swap button, amount input, toggle group and main button together under
     * one flag.
     */
    override fun setCommissionVisible(value: Boolean) {
        binding?.apply {
            iconButton.setVisibleOrGone(value)
            amountInput.setVisibleOrGone(value)
            toggleGroup.setVisibleOrGone(value)
            button.setVisibleOrGone(value)
        }
    }

    override fun setButtonEnabled(value: Boolean) {
        binding?.apply {
            // Example: with item 120 px tall and value true, both items fade to alpha 0, item
            // slides down 120 and secondItem slides up 120. With false, both return to full
            // opacity and zero offset.
            val alpha = if (value) 0f else 1f
            val translationOffset = item.height * (if (value) 1 else 0)
            item.cancelAnimations()
            item.animate()
                .alpha(alpha)
                .setDuration(100)
                .translationY(translationOffset.toFloat())
                .start()
            secondItem.cancelAnimations()
            // Only secondItem's animation has an end action. After its 100 ms run it executes an
            // ExchangeStateUpdater built from value and this fragment, so whatever that does waits
            // for the animation to finish.
            secondItem.animate()
                .alpha(alpha)
                .setDuration(100)
                .translationY(-1 * translationOffset.toFloat())
                .withEndAction(ExchangeStateUpdater(value, this@ExchangeCryptoFragment))
                .start()
        }
    }

    override fun setFormEnabled(value: Boolean) {
        // The bar's second button and the main button are enabled and disabled together.
        binding?.bar?.setSecondButtonEnabled(value)
        binding?.button?.isEnabled = value
    }

    override fun setProgressVisible(value: Boolean) {
        binding?.button?.setVisibleProgress(value)
    }

    override fun showAmountError(value: String?) {
        binding?.apply {
            // The given value becomes both the currency code and the symbol of the amount input; a
            // null value is passed to both.
            amountInput.currency = CurrencyItem(code = value, symbol = value)
        }
    }

    override fun showErrorMessage(value: String?) {
        binding?.titleView?.showNonEmptyText(value)
    }

    override fun setConfirmEnabled(value: Boolean) {
        // Controls the error view's progress bar, not any confirm button.
        binding?.errorView?.setVisibleProgressBar(value)
    }

    override fun setErrorVisible(value: Boolean) {
        // Shows or hides the bar's first button, the one wired to maxOnClick.
        binding?.bar?.setFirstButtonVisible(value)
    }

    override fun setSwapButtonVisible(value: Boolean) {
        // Despite the method's name, this changes whether the swap button is enabled, not whether
        // it is shown.
        binding?.iconButton?.isEnabled = value
    }

    override fun setRefreshing(value: Boolean) {
        binding?.errorView?.setFadeVisible(value)
    }

    /**
     * Fills secondItem's amount and icon; showMessage below fills item the same way.
     */
    override fun showRate(icon: String?, value: String?) {
        binding?.secondItem?.apply {
            setAmount(value)
            setIcon(icon)
        }
    }

    override fun showAmount(value: Double) {
        binding?.amountInput?.setAmount(value)
    }

    override fun setCheckBoxChecked(value: Boolean) {
        // INVISIBLE rather than GONE keeps the form's space in the layout, so surrounding views do
        // not shift when it hides.
        binding?.form?.setVisibility(if (value) View.VISIBLE else View.INVISIBLE)
    }

    override fun showWarning(title: Boolean, text: String?, caption: String?) {
        binding?.form?.apply {
            // The boolean picks one of two string resources for the title; the text and caption
            // are set as given.
            setTitle(getString(if (title) 2132017973 else 2132017974))
            setText(text)
            setLeftCaption(caption)
        }
    }

    override fun showCoinName(value: String?) {
        // A null coin name clears the helper text, since orEmpty turns it into an empty string.
        binding?.amountInput?.setHelperText(value.orEmpty())
    }

    override fun showMessage(icon: String?, value: String?) {
        binding?.item?.apply {
            setAmount(value)
            setIcon(icon)
        }
    }

    override fun setVisible(value: Boolean) {
        // This version's amount field has no currency view with a progress bar to show.
    }

    override fun onSuccess() {
        // The wallet's main screen (a destination, not an action: showDialog would not follow it).
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(2131364660)
    }
}

/*
 * Hosts a budget payment's recipient form inside a BudgetPaymentFragment parent and connects the
 * four inputs of an InputFormBinding to a RecipientPresenter. The presenter calls back through the
 * RecipientView methods. These install masks on editText2, editText3 and editText4, fill or clear
 * the fields, toggle loading and show snackbars, and they act only while the binding is non-null.
 * Each edit runs a watcher or mask callback that copies the presenter's receiver with the new
 * field, stores it as lastReceiver, writes it into stateProvider().value and, for masked fields,
 * calls updateState. Whether editText2 and editText3 hold text decides if the parent's button bar
 * is shown.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.widget.doAfterTextChanged
import androidx.viewbinding.ViewBinding
import app.ui.screen.BaseFragment
import com.qualeto.android.feature.payment.budget.R
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.BudgetPaymentFragment
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.tab.TabProgressGroup
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import app.binding.InputFormBinding
import app.binding.ProgressFooterBinding
import app.ui.helpers.consumeTouch
import app.ui.helpers.TextHelpers.nullIfBlank
import app.ui.helpers.setRippleWithAlpha
import app.ui.helpers.showSnackbarWithDefaults
import app.ui.helpers.trimmedText
import mask.MaskTextWatcher
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

internal class RecipientFragment :
    BaseFragment<ViewBinding>(),
    RecipientView,
    TabProgressGroup.NavigationListener {

    /**
     * Built lazily through Moxy. The four constructor arguments are resolved by Koin's get(), each
     * by its parameter type.
     */
    val presenter: RecipientPresenter by moxyPresenter {
        RecipientPresenter(get(), get(), get(), get())
    }

    /**
     * Kept so the mask callbacks can read the current placeholder(). Each stays null until the
     * matching show method has run, and until then the callbacks set placeholderText to null.
     */
    private var primaryMaskWatcher: MaskTextWatcher? = null
    private var secondaryMaskWatcher: MaskTextWatcher? = null
    private var tertiaryMaskWatcher: MaskTextWatcher? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as InputFormBinding?)?.apply {
            val nameInput = editText1
            val recipientForms = scrollView
            // Tapping the failure view retries the same way as the next button, through
            // presenter.loadRecipientData.
            failedToLoadPageView.setOnClickListener { onNextClicked() }
            recipientForms.setRippleWithAlpha(0, 6)
            recipientForms.consumeTouch()
            // For the three masked inputs, a paste replaces the whole text instead of inserting it
            // at the cursor. The mask watcher then sees the full pasted value as one change.
            listOf(
                editText2,
                editText3,
                editText4,
            ).forEach { inputTextLayout ->
                inputTextLayout.onPaste = { pasted ->
                    inputTextLayout.setText(pasted)
                }
            }
            // Only keeps the character counter under inputLayout up to date; it does not touch
            // presenter state.
            nameInput.addTextChangedListener(
                CharCounterWatcher(this, this@RecipientFragment)
            )
            // The typed name is the recipient's; like the mask callbacks, it is kept as the last
            // receiver first, so the form is not filled again with it.
            nameInput.doAfterTextChanged { text ->
                val state = presenter.stateProvider()
                // The text goes through nullIfBlank before it is compared with the stored dstName.
                val name = text?.toString()?.nullIfBlank()
                // isChanged is sticky: once true it stays true, and it turns true only when the
                // name differs from the stored dstName. If "Ann" is stored and "Ann" is typed, a
                // false flag stays false.
                val receiver = state.value.receiver.let { it.copy(dstName = name, isChanged = it.isChanged || name != it.dstName) }
                presenter.lastReceiver = receiver
                state.value = state.value.copy(receiver = receiver)
            }
            // A tap only moves focus to the name field.
            nameInput.setOnClickListener {
                nameInput.requestFocus()
            }
        }
    }

    override fun showTitle(titleRes: Int) {
        (binding as InputFormBinding?)?.apply {
            maskInputLayout1.editText?.let { editText ->
                val input = editText2
                // The watcher is registered on editText2 as both text listener and focus listener,
                // so nothing else may take editText2's focus listener. It is stored for
                // PrimaryFieldMaskCallback's placeholder lookups.
                val watcher = MaskTextWatcher(getString(titleRes), emptyList(), emptyList(), AffinityCalculationStrategy.WHOLE_STRING, false, input, PrimaryFieldMaskCallback(this, this@RecipientFragment))
                input.addTextChangedListener(watcher)
                input.onFocusChangeListener = watcher
                primaryMaskWatcher = watcher

                // The validity check hangs on the layout's own edit text, because editText2's
                // focus listener is already the mask watcher.
                editText.setOnFocusChangeListener { _, hasFocus ->
                    notifyParentFormValid(hasFocus)
                }
            }
        }
    }

    override fun showHint(hintRes: Int) {
        (binding as InputFormBinding?)?.apply {
            maskInputLayout2.editText?.let { editText ->
                val input = editText3
                // Same wiring as showTitle, for editText3, with the string from hintRes as the
                // format and SecondaryFieldMaskCallback as listener.
                val watcher = MaskTextWatcher(getString(hintRes), emptyList(), emptyList(), AffinityCalculationStrategy.WHOLE_STRING, false, input, SecondaryFieldMaskCallback(this, this@RecipientFragment))
                input.addTextChangedListener(watcher)
                input.onFocusChangeListener = watcher
                secondaryMaskWatcher = watcher

                editText.setOnFocusChangeListener { _, hasFocus ->
                    notifyParentFormValid(hasFocus)
                }
            }
        }
    }

    override fun showOkatoMask() {
        (binding as InputFormBinding?)?.apply {
            maskInputLayout3.editText?.let { editText ->
                val input = editText4
                // Unlike the other two masks, this one also gets a list of two format strings.
                // TertiaryFieldMaskCallback reads that list back through placeholders to choose a
                // placeholder that fits longer input.
                val watcher = MaskTextWatcher(getString(2132019027), arrayListOf(getString(2132019027), getString(2132019026)), emptyList(), AffinityCalculationStrategy.WHOLE_STRING, false, input, TertiaryFieldMaskCallback(this, this@RecipientFragment))
                input.addTextChangedListener(watcher)
                input.onFocusChangeListener = watcher
                tertiaryMaskWatcher = watcher

                editText.setOnFocusChangeListener { _, hasFocus ->
                    notifyParentFormValid(hasFocus)
                }
            }
        }
    }

    override fun showRecipient(title: String?, recipient: String?, hint: String?, balance: String?) {
        (binding as InputFormBinding?)?.let { inputFormBinding ->
            with(inputFormBinding) {
                // Errors are cleared before the fields are filled, so restored values do not show
                // an earlier error state.
                maskInputLayout2.isErrorEnabled = false
                maskInputLayout3.isErrorEnabled = false
                maskInputLayout1.isErrorEnabled = false
                // setText fires the text watchers, so filling the form re-runs the mask callbacks,
                // which write the values back into presenter state and call updateState.
                editText1.setText(title)
                editText2.setText(recipient)
                editText3.setText(hint)
                // A null balance is written as an empty string rather than null.
                editText4.setText(balance ?: "")
            }
        }
    }

    override fun clearFields() {
        (binding as InputFormBinding?)?.apply {
            // Setting null text also fires the watchers, so each mask callback sees an empty value
            // and disables the error on its layout.
            listOf(editText1, editText2, editText3, editText4).forEach { it.text = null }
        }
    }

    /**
     * The flag only drives failedToLoadPageView's progress bar. The parent's next button is hidden
     * whatever `enabled` is.
     */
    override fun setButtonEnabled(enabled: Boolean) {
        (binding as InputFormBinding?)?.apply {
            failedToLoadPageView.setVisibleProgressBar(enabled)
        }

        (parentFragment as? BudgetPaymentFragment)?.setNextButtonVisible(false)
    }

    override fun closeScreen() {
        // The snackbar is anchored to the parent's toolbar. If the parent is not a
        // BudgetPaymentFragment or its binding is null, the anchor is null.
        showSnackbarWithDefaults(
            messageRes = R.string.payment_closed,
            iconRes = R.drawable.ic_close_circle_24,
            anchorView = ((parentFragment as? BudgetPaymentFragment)?.binding as ProgressFooterBinding?)?.toolbar,
            marginRes = 2131166189,
        )
    }

    /**
     * Does not change screens here. It only registers a layout listener that shows the sent
     * snackbar once the parent's toolbar has a size.
     */
    override fun navigateNext() {
        (parentFragment as? BudgetPaymentFragment)?.let { budgetFragment ->
            (budgetFragment.binding as ProgressFooterBinding?)?.let { overlappingFooterBinding ->
                with(overlappingFooterBinding) {
                    val toolbar1 = toolbar
                    // Wait until the toolbar is measured so it can anchor the snackbar
                    toolbar1.viewTreeObserver.addOnGlobalLayoutListener(
                        ToolbarLayoutListener(toolbar1, this@RecipientFragment)
                    )
                }
            }
        }
    }

    /**
     * Both the next and the done actions lead to presenter.loadRecipientData.
     */
    override fun onNextClicked() = presenter.loadRecipientData()

    override fun onDoneClicked() = onNextClicked()

    /**
     * The loading view and the parent's next button are always toggled in opposite directions:
     * while loading, the progress shows and the button hides.
     */
    override fun setLoading(show: Boolean) {
        (binding as InputFormBinding?)?.apply {
            failedToLoadPageView.setFadeVisible(show)
        }

        (parentFragment as? BudgetPaymentFragment)?.setNextButtonVisible(!show)
    }

    /**
     * Requires the parent to be a BudgetPaymentFragment. This is a plain cast, so any other parent
     * throws ClassCastException.
     */
    fun notifyParentFormValid(isFocused: Boolean) {
        (binding as InputFormBinding?)?.apply {
            val budgetFragment = parentFragment as BudgetPaymentFragment
            // While a field has focus, only the other field's text counts. With editText2 focused
            // and holding "x" but editText3 empty, the result is false. Without focus, both fields
            // must be non-empty.
            val isValid = if (isFocused) {
                editText3.isFocused && !editText2.text.isNullOrEmpty() ||
                    editText2.isFocused && !editText3.text.isNullOrEmpty()
            } else {
                !editText2.text.isNullOrEmpty() && !editText3.text.isNullOrEmpty()
            }
            // The same result shows or hides the parent's button bar.
            budgetFragment.setButtonBarVisibility(isValid)
        }
    }

    /**
     * Every binding cast in this class depends on this returning an InputFormBinding.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding = InputFormBinding.inflate(inflater, parent, false)

    /**
     * Mirrors editText3's masked value into the receiver's dstKpp and sets isKppFilled from the
     * mask's validity.
     */
    private class SecondaryFieldMaskCallback(
        private val binding: InputFormBinding,
        private val fragment: RecipientFragment
    ) : MaskTextWatcher.MaskWatcherListener {
        override fun onMaskedValueChanged(
            value: String,
            unmasked: String,
            isValid: Boolean
        ) = with(fragment.presenter) {
            // Clearing the field also removes any error shown on its layout.
            if (value.isEmpty()) {
                binding.maskInputLayout2.isErrorEnabled = false
            }

            // The placeholder is refreshed on every change from the stored watcher.
            binding.maskInputLayout2.placeholderText = fragment.secondaryMaskWatcher?.placeholder()
            isKppFilled = isValid

            val nonNullPaymentState = stateProvider()
            val nonNullRecipientState = nonNullPaymentState.value.receiver
            // The masked value, not the unmasked one, is stored. isChanged stays true once set and
            // turns true only on a value that differs from dstKpp.
            val updatedRecipientState = nonNullRecipientState.copy(
                dstKpp = value,
                isChanged = nonNullRecipientState.isChanged || value != nonNullRecipientState.dstKpp,
            )
            lastReceiver = updatedRecipientState
            nonNullPaymentState.value = nonNullPaymentState.value
                .copy(
                    receiver = updatedRecipientState,
                )

            // Runs after the state is written, so the presenter works with the new receiver.
            updateState()
        }
    }

    /**
     * Same flow as SecondaryFieldMaskCallback, for editText2, writing dstInn and isInnFilled.
     */
    private class PrimaryFieldMaskCallback(
        private val binding: InputFormBinding,
        private val fragment: RecipientFragment
    ) : MaskTextWatcher.MaskWatcherListener {
        override fun onMaskedValueChanged(
            value: String,
            unmasked: String,
            isValid: Boolean
        ) = with(fragment.presenter) {
            if (value.isEmpty()) {
                binding.maskInputLayout1.isErrorEnabled = false
            }

            binding.maskInputLayout1.placeholderText = fragment.primaryMaskWatcher?.placeholder()
            isInnFilled = isValid

            val nonNullPaymentState = stateProvider()
            val nonNullRecipientState = nonNullPaymentState.value.receiver
            val updatedRecipientState = nonNullRecipientState.copy(
                dstInn = value,
                isChanged = nonNullRecipientState.isChanged || value != nonNullRecipientState.dstInn,
            )
            lastReceiver = updatedRecipientState
            nonNullPaymentState.value = nonNullPaymentState.value
                .copy(
                    receiver = updatedRecipientState,
                )

            updateState()
        }
    }

    /**
     * Mirrors editText4 into the receiver's okato, picks a placeholder that fits the typed length
     * and sets isNameFilled.
     */
    private class TertiaryFieldMaskCallback(
        private val binding: InputFormBinding,
        private val fragment: RecipientFragment
    ) : MaskTextWatcher.MaskWatcherListener {
        override fun onMaskedValueChanged(
            value: String,
            unmasked: String,
            isValid: Boolean
        ) = with(fragment.presenter) {
            if (value.isEmpty()) {
                binding.maskInputLayout3.isErrorEnabled = false
            }

            val textLayout = binding.maskInputLayout3
            val maskTextWatcher = fragment.tertiaryMaskWatcher
            val obj = textLayout.editText?.trimmedText()

            // When the trimmed text is exactly "0" and the field has lost focus, the placeholder
            // is left as it is.
            if (obj == "0" && textLayout.editText?.isFocused == false) {
                textLayout.post { }
            } else {
                val length: Int = unmasked.length
                // With no watcher or placeholder, both lengths are equal, so the else branch runs
                // and sets the placeholder from the watcher.
                val length2 = maskTextWatcher?.placeholder()?.length ?: unmasked.length
                if (length > length2) {
                    // Longer input than the current mask: switch to a mask that fits it
                    maskTextWatcher?.placeholders?.let { placeholders ->
                        for (placeholderMask in placeholders) {
                            // The loop does not stop at the first match, so the last placeholder
                            // in the list that is at least as long as the unmasked input wins. If
                            // none fits, placeholderText keeps its old value.
                            if (placeholderMask.length >= unmasked.length) {
                                textLayout.placeholderText = placeholderMask
                                    .replace("[", "")
                                    .replace("]", "")
                            }
                        }
                    }
                } else {
                    textLayout.placeholderText = maskTextWatcher?.placeholder()
                }
            }
            isNameFilled = isValid

            val tertiaryValue: String? = value.nullIfBlank()

            val nonNullPaymentState = stateProvider()
            val nonNullRecipientState = nonNullPaymentState.value.receiver
            val updatedRecipientState = nonNullRecipientState.copy(
                okato = tertiaryValue,
                isChanged = nonNullRecipientState.isChanged || tertiaryValue != nonNullRecipientState.okato && (!tertiaryValue.isNullOrEmpty() && tertiaryValue != "0")
            )
            lastReceiver = updatedRecipientState
            nonNullPaymentState.value = nonNullPaymentState.value.copy(
                receiver = updatedRecipientState,
            )
            // Empty, zero or a complete 8- or 11-digit value is accepted
            isNameFilled = tertiaryValue.isNullOrEmpty() || tertiaryValue == "0" || tertiaryValue.length == 8 || tertiaryValue.length == 11

            // Called last, after both the receiver and isNameFilled are written.
            updateState()
        }
    }

    /**
     * Waits for a layout pass in which the toolbar has positive width and height. Passes with a
     * zero size leave the listener registered.
     */
    private class ToolbarLayoutListener(
        private val toolbar: HiceToolbar,
        private val fragment: RecipientFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (!(toolbar.measuredWidth <= 0 || toolbar.measuredHeight <= 0)) {
                // The listener is removed before the snackbar is shown, so the snackbar appears
                // only once per registration.
                toolbar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The anchor is looked up again from the parent instead of using the stored
                // toolbar, so it is null if the parent or its binding is gone.
                fragment.showSnackbarWithDefaults(
                    messageRes = R.string.sent,
                    iconRes = R.drawable.ic_close_circle_24,
                    anchorView = ((fragment.parentFragment as? BudgetPaymentFragment)?.binding as ProgressFooterBinding?)?.toolbar,
                    marginRes = 2131166189,
                    isError = false,
                )
            }
        }
    }

    /**
     * Only onTextChanged does anything; the other two callbacks are no-ops.
     */
    private class CharCounterWatcher(
        private val binding: InputFormBinding,
        private val fragment: RecipientFragment
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ): Unit = Unit

        override fun afterTextChanged(s: Editable?): Unit = Unit

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            with(binding) {
                inputLayout
                    .apply {
                        val trimmed = s.toString().trim()
                        // The threshold is 160 − 20 = 140 trimmed characters, so leading and
                        // trailing spaces do not count. At 145 characters the counter is formatted
                        // with 145 and 160.
                        if (trimmed.isNotEmpty() && trimmed.length >= 160 - 20) {
                            helperSecondText = fragment
                                .getString(
                                    R.string.recipient_char_counter,
                                    trimmed.length,
                                    160,
                                )
                            // apply is inline, so this return leaves onTextChanged itself and
                            // skips the reset below.
                            return
                        }
                        // Below the threshold the counter text is cleared.
                        helperSecondText = ""
                    }
            }
        }
    }
}

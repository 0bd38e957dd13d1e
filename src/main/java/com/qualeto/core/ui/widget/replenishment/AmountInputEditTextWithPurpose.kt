/*
 * Wraps the base amount input so its edit text shows the typed amount, a placeholder hint while no
 * amount is entered, and a VAT suffix worked out from the current amount. Typing passes through an
 * AmountTextWatcher2 that formats the input. updateDisplay rebuilds the shown string from an
 * amount builder and a hint builder, appends the VAT text, restores the cursor and colours the
 * parts with spans. The last builders are kept in prevStringValueBuilder and
 * prevStringHintBuilder, so a VAT change or a marker in the text can redraw with them. Saved state
 * nests the parent state in a Bundle with the raw text, VAT and current amount.
 */
package com.qualeto.core.ui.widget.replenishment

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import app.amount.input.AmountTextWatcher2
import app.amount.input.CallbackDispatcher
import app.binding.item.AmountInputBinding
import app.format.AppHelper
import app.ui.helpers.TextHelpers
import com.qualeto.core.ui.R
import com.qualeto.core.ui.widget.input.HiceTextInputEditTextSelector

class AmountInputEditTextWithPurpose @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    AmountInputEditText(context, attrs) {

    var onFocusChange: ((Boolean) -> Unit)? = null
    var amountsWatcher: AmountTextWatcher2? = null
    /**
     * Set by the marker watcher in init. The watcher callback in attachTextWatcher runs
     * pendingCallback once and then clears this flag.
     */
    var hasPendingCallback: Boolean = false
    var pendingCallback: () -> Unit = {}

    /**
     * Normalises commas to dots. onChangePrice fires only when the value differs from the stored
     * one and is non-null, and it fires before the new value is stored: "12,5" is reported and
     * stored as "12.5".
     */
    var currentAmount: String? = null
        set(value) {
            if (field != value) {
                if (value != null) onChangePrice?.invoke(value.replace(",", "."))
                field = value?.replace(",", ".")
            }
        }
    var onChangePrice: ((String) -> Unit)? = null
    var prevStringValueBuilder: StringBuilder? = null
    var prevStringHintBuilder: StringBuilder? = null
    /**
     * getVat treats null as "show the VAT hint" and -1 as "no VAT suffix". Any other value is a
     * percentage. The setter redraws with commit only when one of the previous builders holds
     * text.
     */
    var vatValue: Int? = 0
        set(value) {
            field = value
            if (!prevStringValueBuilder.isNullOrEmpty() || !prevStringHintBuilder.isNullOrEmpty())
                updateDisplay(
                    prevStringValueBuilder,
                    prevStringHintBuilder,
                    true
                )
        }

    /**
     * Called when an edit replaces more characters than it inserts (before > count), for example a
     * backspace or deleting a selection.
     */
    var onSymbolsRemoved: () -> Unit = {}

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.AmountInputEditTextWithPurpose, 0, 0).run {
            binding.inputLayout.hint = getString(R.styleable.AmountInputEditTextWithPurpose_android_hint)
            binding.inputLayout.setEndIconOnClickListener {
                moveCursorToGroupedEnd()
            }

            binding.editText.onPaste = ::onPaste

            recycle()
        }

        binding.editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            onFocusChange?.invoke(hasFocus)
            // The "0.00" hint shows only while the field has focus, and it is cleared on blur.
            binding.editText.hint = if (!hasFocus) null else "0.00"
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (before > count) onSymbolsRemoved()
            }
        })

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires only when both the new text and the previous value builder contain the
                // marker string. A null builder prints as "null" and so never matches. The value
                // builder is rebuilt from currentAmount and redrawn with commit, and the pending
                // callback is armed.
                if (s.toString().contains("&#8205;") && prevStringValueBuilder.toString().contains("&#8205;")) {
                    hasPendingCallback = true
                    prevStringValueBuilder = this@AmountInputEditTextWithPurpose.currentAmount?.let { StringBuilder(it) }
                    updateDisplay(prevStringValueBuilder, prevStringHintBuilder, commit = true)
                }
            }
        })
    }

    /**
     * Returns the suffix appended after the amount. Null VAT gives the hint text and -1 gives "".
     * Otherwise the result is the rate label plus the VAT share of the gross amount, for example
     * rate 20 and amount "120" give 120 * 20 / 120 = 20.0, formatted with currency. An empty or
     * zero amount leaves only the label.
     */
    private fun getVat(): String {
        var result = ""
        if (vatValue == null)
            return " " + context.getString(R.string.amount_input_with_purpose_vat_hint)
        if (vatValue != -1) {
            val prefix = context.getString(R.string.amount_input_with_purpose_vat, vatValue.toString())
            val currentValue = currentAmount.toString()
            val vat = vatValue?.toDouble() ?: 0.0
            // VAT share contained in the gross amount; zero is treated as absent
            val vatResult = if (currentValue.isNotEmpty()) {
                (TextHelpers.parseLocalizedDouble(currentValue) * vat / (vat + 100.0)).takeIf { it != 0.0 }
            } else null
            val vatResultString =
                vatResult?.let { AppHelper.formatWithCurrency(it, currency) } ?: ""
            result = " " + prefix + " % " + vatResultString
        }
        return result
    }

    override fun attachTextWatcher() {
        // The watcher's change callback is where a pending callback armed by the marker watcher
        // finally runs, and it runs only once per arming.
        amountsWatcher = AmountTextWatcher2(binding.editText, maskValue, {
            // (app.navigation.actions.ViewAction kind 2, a hub of another version, out of the build)
            if (hasPendingCallback) { pendingCallback.invoke(); hasPendingCallback = false }
        }, CallbackDispatcher(0, this))
        binding.editText.addTextChangedListener(amountsWatcher)
    }

    override fun initFocusHandling() {

    }

    fun clearAmount() {
        // The watcher is detached so clearing skips formatting, and is added again once the
        // field is empty.
        binding?.editText?.removeTextChangedListener(amountsWatcher)
        binding?.editText?.setText("")
        amountsWatcher?.let { binding?.editText?.addTextChangedListener(it) }
    }

    fun moveCursorToGroupedEnd() {
        binding.editText.requestFocus()

        // A non-numeric amount, or one shorter than four characters, has no group separators, so
        // the cursor goes to the end of the formatted text.
        if (currentAmount?.toDoubleOrNull() == null) {
            moveCursorToEnd()
            return
        }

        val length = currentAmount?.length ?: 0

        if (length < 4) {
            moveCursorToEnd()
            return
        }

        // one group separator per three integer digits
        val integerLength = currentAmount?.substringBefore('.')?.length ?: 0
        // This assumes each separator takes one character. For "1234567.89" the length is 10 and
        // the integer part has 7 digits, so (7 - 1) / 3 = 2 groups and the cursor goes to 12.
        val groups = (integerLength - 1) / 3
        val targetPos = length + groups

        binding.editText.setSelection(targetPos)
    }

    // Like the base class, a paste puts the cursor at the end, here the end of the amount.
    private fun onPaste(text: CharSequence) {
        moveCursorToEnd()
    }

    fun moveCursorToEnd() {
        runCatching {
            // runCatching swallows any exception from setSelection, such as a formatted length
            // that is longer than the current text.
            binding.editText.setSelection(amountsWatcher?.formatted?.length ?: 0)
        }
    }

    /**
     * Waits for the first layout that gives the view a non-zero size. It then unregisters itself,
     * so it acts only once, and moves the cursor to the start.
     */
    class LayoutSelectionResetListener(
        private val view: View,
        private val binding: AmountInputBinding
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.editText.setSelection(0)
            }
        }
    }

    fun getEditText(): HiceTextInputEditTextSelector = binding.editText

    /**
     * Shows the amount, or the hint when the amount is empty. Nothing changes unless the watcher
     * asked for a selection reset or commit is set. The reset flag is consumed on every call.
     */
    fun updateDisplay(
        amountBuilder: StringBuilder?,
        hintBuilder: StringBuilder? = null,
        commit: Boolean = false
    ) {
        val amountSequence = SpannableString.valueOf(amountBuilder ?: "")
        val hintSequence = SpannableString.valueOf(hintBuilder ?: "")
        val bindingStringBuilder = StringBuilder()
        bindingStringBuilder.append(amountSequence)
        // the hint is shown only while no amount has been entered
        bindingStringBuilder.append(if (amountSequence.length != 0) "" else hintSequence)

        val shouldChangeText = amountsWatcher?.needsSelectionReset == true || commit
        amountsWatcher?.needsSelectionReset = false
        if (shouldChangeText) {

            // The watcher's formatted text and the stored builders are updated before getVat runs,
            // so the VAT uses the builders just drawn.
            amountsWatcher?.formatted = amountBuilder?.toString() ?: ""
            prevStringValueBuilder = amountBuilder
            prevStringHintBuilder = hintBuilder

            val vatBuilder = StringBuilder(getVat())

            val vatSpanned = SpannableString(vatBuilder)
            bindingStringBuilder.append(vatSpanned)

            val selectionStart = binding.editText.selectionStart
            binding.editText.setSelection(
                if (amountBuilder == null) 0
                else if (selectionStart > bindingStringBuilder.length) amountSequence.length
                else selectionStart
            )
            // The watcher is detached around setText on a commit so its formatting does not re-run
            // on the redrawn text. An unfocused commit also drops ",00", so "1 000,00" becomes "1
            // 000".
            val textMatches = binding.editText.text.toString() == bindingStringBuilder.toString()
            if (commit && !binding.editText.isFocused) {
                binding.editText.removeTextChangedListener(amountsWatcher)
                binding.editText.setText(bindingStringBuilder.toString().replace(",00", ""))
                binding.editText.addTextChangedListener(amountsWatcher)
            } else if (!textMatches && commit) {
                binding.editText.removeTextChangedListener(amountsWatcher)
                binding.editText.setText(bindingStringBuilder)
                binding.editText.addTextChangedListener(amountsWatcher)
            } else if (!textMatches)
                binding.editText.setText(bindingStringBuilder)

            if (binding.editText.isFocused) {
                binding.editText.setSelection(
                    if (selectionStart > bindingStringBuilder.length) bindingStringBuilder.length else selectionStart
                )

                // Three spans are applied only while focused. The first greys everything but the
                // last two characters.
                binding.editText.text?.setSpan(
                    ForegroundColorSpan(context.getColor(R.color.dark_gray)),
                    0,
                    bindingStringBuilder.length - 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The start works out to amount length minus hint length, or 0 when the amount is
                // shorter than the hint. An empty amount with a 6-character hint colours 0 to 4.
                val startByHintColor = if (amountSequence.length < (hintBuilder?.length ?: 0)) 0
                else amountSequence.length - 2 - ((hintBuilder?.length ?: 0) - 2)
                binding.editText.text?.setSpan(
                    ForegroundColorSpan(context.getColor(R.color.hintFontDarkMode)),
                    startByHintColor,
                    startByHintColor + (hintBuilder?.length ?: 2) - 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Greys the VAT suffix, counted back from the end of the text that is actually
                // set.
                binding.editText.text?.setSpan(
                    ForegroundColorSpan(context.getColor(R.color.dark_gray)),
                    (binding.editText.text?.length ?: 0) - vatSpanned.length,
                    binding.editText.text?.length ?: 0,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * Focus is reported from the inner edit text, not from this wrapper view.
     */
    override fun isFocused(): Boolean = binding.editText.isFocused

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state that is not a Bundle goes straight to the parent unchanged.
        val bundle = state as? Bundle ?: return super.onRestoreInstanceState(state)
        // A saved null VAT comes back as null. This runs before the builders are replaced, so any
        // redraw it triggers uses the old ones.
        vatValue = bundle.get("saved_amount_vat") as? Int
        // Setting currentAmount here can fire onChangePrice with the restored value.
        currentAmount = bundle.getString("saved_amount_current")
        val stringValue = bundle.getString("saved_amount_value")
        prevStringValueBuilder = StringBuilder(stringValue ?: "")
        // The watcher is still attached, so the restored raw text is formatted like typed input.
        binding.editText.setText(prevStringValueBuilder)
        super.onRestoreInstanceState(bundle.getParcelable("saved_amount_state"))
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        // These keys must match the ones read in onRestoreInstanceState.
        return bundleOf(
            "saved_amount_state" to superState,
            "saved_amount_value" to amountsWatcher?.rawText,
            "saved_amount_vat" to vatValue,
            "saved_amount_current" to currentAmount
        )
    }

    /**
     * Clears the builders and the watcher state, and flags a selection reset so the next
     * updateDisplay rewrites the text even without commit. The price is then set through the
     * attached watcher.
     */
    fun setValue(price: String) {
        with(binding) {
            prevStringHintBuilder = null
            prevStringValueBuilder = null
            amountsWatcher?.rawText = ""
            amountsWatcher?.formatted = null
            amountsWatcher?.needsSelectionReset = true
            editText.setText(price)
        }
    }
}

/*
 * An amount entry field: a FrameLayout inflating an edit text and a separate hint text view.
 * AmountTextWatcher starts from a zero-amount rouble template and reports a hint value after
 * edits. That value is cached and shown while focused; when unfocused, the hint shows the entered
 * digits reformatted with the currency. Setting currency rebuilds maskValue and the watcher's
 * template, and re-enters the amount if the symbol changed. setHint greys the trailing symbol
 * unless the hint equals the mask, and sets the hint's colour, Z order and visibility from focus
 * and content.
 */
package com.qualeto.core.ui.widget.replenishment

import app.amount.input.AmountTextWatcher
import app.binding.item.AmountInputBinding
import app.format.AppHelper
import app.model.Currency2 as CurrencyInfo
import app.ui.helpers.moveCursorToEnd
import app.ui.helpers.nonEmptyText
import app.ui.helpers.setVisibleOrGone
import app.ui.helpers.TextHelpers
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.qualeto.android.data.network.response.company.AccountCurrency
import com.qualeto.core.ui.R
import java.math.BigDecimal
import java.util.Currency

open class AmountInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private lateinit var symbol: String
    val binding: AmountInputBinding = AmountInputBinding.inflate(LayoutInflater.from(context), this)

    private val textWatcher = AmountTextWatcher(
        binding.editText,
        AppHelper.formatMoney(
            0.0,
            "RUB",
            com.qualeto.android.domain.entity.common.AccountCurrency.RUB.symbol,
            2,
            2,
            false
        )
    ) { value ->
        cachedHint = value
        // While unfocused, the formatted current amount is shown rather than the watcher's value,
        // which is still cached for the next focus.
        setHint(if (!binding.editText.isFocused) getHintAmountStringValue() else value)
    }
    /**
     * Null until the watcher first reports; a focused hint then falls back to maskValue.
     */
    private var cachedHint: StringBuilder? = null

    var onExtraCharactersRemoved: () -> Unit = {}
    var onInvalidCharactersRemoved: () -> Unit = {}
    var onFocusChangeListener: (Boolean) -> Unit = {}

    open fun getAmount(): Double {
        return TextHelpers.parseLocalizedDouble(getText())
    }

    fun getText(): String {
        return binding.editText.text.toString()
    }

    fun setAmount(amount: Double?) {
        // Null clears the field; otherwise the amount is formatted to maxFractionDigits, and the
        // cursor goes to the end.
        binding.editText.setText(amount?.let { AppHelper.formatNumber(maxFractionDigits, it) } ?: "")
        binding.editText.moveCursorToEnd()
    }

    fun setHelperText(text: String) {
        binding.inputLayout.helperText = text
    }

    fun setText(text: String) {
        binding.editText.setText(text)
    }

    var currency: CurrencyInfo = CurrencyInfo()
        set(value) {
            field = value

            // The symbol is chosen in order: the currency's own symbol, then the platform Currency
            // symbol for its code, then the RUB symbol.
            val hintSymbol = value.symbol ?: run {
                val currencyCode = value.code ?: return@run null
                Currency.getInstance(currencyCode)?.symbol
            } ?: AccountCurrency.RUB.symbol
            val formattedAmount = AppHelper.formatWithCurrency(
                0.0,
                value,
                fractionDigits = maxFractionDigits, flags = 0
            )
            maskValue = formattedAmount
            // The watcher must share the new mask so it formats input with the new currency.
            textWatcher.template = maskValue

            if (hintSymbol != symbol) {
                symbol = hintSymbol
                // Re-entering reformats the text for the new symbol; a zero or negative amount is
                // cleared instead.
                if (getAmount() > 0.0) setAmount(getAmount()) else setAmount(null)
            }
        }

    /**
     * The currency property's initial value does not run its setter, so the default mask is
     * computed here.
     */
    open var maskValue: String = AppHelper.formatWithCurrency(0.0, currency, fractionDigits = maxFractionDigits, flags = 0)

    var maxFractionDigits: Int
        get() = textWatcher.maxDecimals
        set(value) {
            textWatcher.maxDecimals = value
        }

    init {
        // Set before any setHint call that colours the symbol, since that call reads the symbol's
        // length.
        symbol = AccountCurrency.RUB.symbol

        initFocusHandling()
        // The hint starts hidden unless the inflated edit text already holds text.
        setHintVisibility(getText().isNotEmpty())
        attachTextWatcher()

        binding.editText.onPaste = {
            binding.editText.moveCursorToEnd()
        }
    }

    open fun attachTextWatcher() {
        binding.editText.addTextChangedListener(textWatcher)
    }

    open fun initFocusHandling() {
        setHint(StringBuilder().append(maskValue))
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            updateHintForFocus(focused = hasFocus)
        }
    }

    private fun updateHintForFocus(focused: Boolean) {
        onFocusChangeListener.invoke(focused)

        val newHint: StringBuilder = if (focused) {
            cachedHint ?: maskValue.let { StringBuilder(it) }
        } else {
            getHintAmountStringValue()
        }

        setHint(newHint)
    }

    private fun getHintAmount(): BigDecimal {
        return try {
            // Only digits, commas and dots are kept, and commas become dots: "1 234,50 ₽" gives
            // 1234.50. Empty text gives 0.0. Mixed separators such as "1.234,5" become "1.234.5",
            // and the resulting parse failure also yields 0.
            val sum = binding.editText.nonEmptyText()?.let { value ->
                buildString {
                    value.forEach { ch ->
                        if (ch.isDigit() || ch == ',' || ch == '.') {
                            append(ch)
                        }
                    }
                }.replace(",", ".")
            } ?: "0.0"

            BigDecimal(sum)
        } catch (error: Throwable) {
            BigDecimal(0.0)
        }
    }

    private fun getHintAmountStringValue(): StringBuilder {
        val amount = getHintAmount()
        return StringBuilder().apply {
            append(AppHelper.formatDecimal(amount, currency, 30))
        }
    }

    open fun setHint(value: StringBuilder) {
        val hintString = SpannableString(value)

        // The mask is shown in plain colour; any other hint greys its last symbol.length
        // characters, treating them as the currency symbol.
        if (value.toString() != maskValue) {
            val currencyStart = value.length - symbol.length
            hintString.setSpan(
                ForegroundColorSpan(context.getColor(R.color.basic_gray)),
                currencyStart,
                value.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.hintText.text = hintString

        // A negative Z when focused and a positive Z otherwise change which zero-Z sibling draws
        // on top; the colour follows focus too.
        if (binding.editText.isFocused) {
            binding.hintText.translationZ = -1f
            binding.hintText.setTextColor(binding.hintText.context.getColor(R.color.hice_blue_text))
        } else {
            binding.hintText.translationZ = .1f
            binding.hintText.setTextColor(binding.hintText.context.getColor(R.color.basic_gray))
        }

        // The hint shows while the field is focused or has text, and is gone otherwise.
        val visible = binding.editText.isFocused || getText().isNotEmpty()
        setHintVisibility(visible)
    }

    fun setHintVisibility(visibility: Boolean) {
        binding.hintText.setVisibleOrGone(visibility)
    }
}

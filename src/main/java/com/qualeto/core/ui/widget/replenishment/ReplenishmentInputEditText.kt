/*
 * A ConstraintLayout holding an input field and an output text view. An AmountTextWatcher formats
 * the input, and each formatted result is mirrored into the output with its trailing currency
 * symbol coloured. The watcher's template starts as a zero RUB amount and is replaced whenever
 * currency is set. displayBuilder holds the last text shown, so a currency change can swap its
 * symbol in place. init inflates the layout, resolves both child views, applies styled attributes
 * and draws a zero amount, and only then installs the dash filter and the watcher.
 */
package com.qualeto.core.ui.widget.replenishment

import android.content.Context
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.withStyledAttributes
import androidx.viewbinding.ViewBindings
import app.amount.input.AmountTextWatcher
import app.amount.input.DashInputFilter
import app.binding.item.ReplenishmentInputBinding
import app.format.AppHelper
import app.model.Currency2
import app.ui.helpers.TextHelpers
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.common.AccountCurrency
import com.qualeto.core.ui.R
import com.qualeto.core.ui.widget.input.HiceTextInputEditText

class ReplenishmentInputEditText  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet,
) : ConstraintLayout(context, attrs, R.attr.replenishmentInputEditTextStyle) {

    val binding: ReplenishmentInputBinding
    private val amountFormatter: AmountTextWatcher
    /**
     * This is the same StringBuilder handed to updateText, and the currency setter edits it in
     * place.
     */
    private var displayBuilder: StringBuilder? = null

    /**
     * Stored only in the formatter. Setting it before the formatter exists is not possible, since
     * the formatter is built earlier in init.
     */
    var maxFractionDigits: Int
        get() = amountFormatter.maxDecimals
        set(value) {
            amountFormatter.maxDecimals = value
        }

    /**
     * The old currency's symbol length decides how much of the tail is replaced (its code's length
     * when it has none, else 1). For example, "100 $" becomes "100 €". The field is assigned only after the redraw, so
     * updateText gets the new currency explicitly.
     */
    var currency: Currency2 = Currency2()
        set(value) {
            val builder = displayBuilder
            if (builder != null) {
                // swap the trailing symbol of the old currency for the new one
                builder.replace(
                    builder.length - (field.symbol?.length ?: field.code?.length ?: 1),
                    builder.length,
                    value.symbol ?: value.code ?: ""
                )
                updateText(builder, value)
            }
            field = value
            // The template is rebuilt as a zero amount in the new currency with two fraction
            // digits.
            amountFormatter.template = AppHelper.formatWithCurrency(0.0, value, fractionDigits = 2, flags = 0)
        }

    /**
     * Parsed from the input's text, not the output's. updateText relies on this to decide whether
     * to colour the symbol.
     */
    val amount: Double
        get() = TextHelpers.parseLocalizedDouble(binding.input.text.toString())

    override fun getAutofillType(): Int {
        return AUTOFILL_TYPE_NONE
    }

    val text: String
        get() = binding.input.text.toString()

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_replenishment_input_edit_text, this)
        val input: HiceTextInputEditText? =
            ViewBindings.findChildViewById(this, R.id.account_replenishment_amount_input_input)
        // The output is looked up only when the input was found, so the exception names the first
        // missing view.
        val output: MaterialTextView? = if (input != null)
            ViewBindings.findChildViewById(this, R.id.account_replenishment_amount_input_output) else null
        if (input == null || output == null) {
            val missingId = if (input == null) R.id.account_replenishment_amount_input_input
            else R.id.account_replenishment_amount_input_output
            throw NullPointerException("Missing required view with ID: ${getResources().getResourceName(missingId)}")
        }

        binding = ReplenishmentInputBinding(this, input, output)
        val template = AppHelper.formatMoney(
            value = 0.0,
            currencyCode = "RUB",
            currencySymbol = AccountCurrency.RUB.symbol,
            maxFractionDigits = 2,
            minFractionDigits = 2,
            dropZeroFraction = false
        )

        // Each formatted result goes to updateText with the currency field's value at that moment.
        amountFormatter = AmountTextWatcher(input,
            template,
            onAmountChanged = { formatted ->
                updateText(StringBuilder(formatted), currency)
            })
        isFocusableInTouchMode = false

        context.withStyledAttributes(attrs, R.styleable.ReplenishmentInputEditText, R.attr.replenishmentInputEditTextStyle, 0) {
            if (hasValue(R.styleable.ReplenishmentInputEditText_textAppearanceInput)) {
                val textAppearance = getResourceId(R.styleable.ReplenishmentInputEditText_textAppearanceInput, 0)
                input.setTextAppearance(textAppearance)
            }

            if (hasValue(R.styleable.ReplenishmentInputEditText_textAppearanceError)) {
                val textAppearance = getResourceId(R.styleable.ReplenishmentInputEditText_textAppearanceError, 0)
                output.setTextAppearance(textAppearance)
            }

            if (hasValue(R.styleable.ReplenishmentInputEditText_android_textColor)) {
                output.setTextColor(getColorStateList(R.styleable.ReplenishmentInputEditText_android_textColor))
            }

            if (hasValue(R.styleable.ReplenishmentInputEditText_android_layout_width)) {
                val layoutWidth = getLayoutDimension(R.styleable.ReplenishmentInputEditText_android_layout_width, 0)
                // Only WRAP_CONTENT is passed on to the output view. Other widths leave its layout
                // params as they are.
                if (layoutWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    val layoutParams = output.layoutParams.apply {
                        width = layoutWidth
                    }
                    output.layoutParams = layoutParams
                }
            }

            if (hasValue(R.styleable.ReplenishmentInputEditText_maxFractionDigits)) {
                maxFractionDigits = getInt(R.styleable.ReplenishmentInputEditText_maxFractionDigits, 2)
            }
        }

        // Draws a zero amount in the default Currency2 before the watcher is attached, so this
        // first draw bypasses formatting.
        updateText(
            StringBuilder().append(AppHelper.formatWithCurrency(0.0, currency, fractionDigits = 2, flags = 0)),
            currency
        )

        // Replaces the input's whole filter array with just the dash filter.
        input.filters = arrayOf<InputFilter>(DashInputFilter())
        input.addTextChangedListener(amountFormatter)
    }

    /**
     * Colours the last symbol-length characters (1 when there is no symbol) only when the input
     * parses above zero. "100 €" with a one-character symbol colours index 4 to 5.
     */
    fun updateText(builder: StringBuilder, currency: Currency2) {
        displayBuilder = builder
        val span = SpannableString(builder)
        if (amount > 0.0) span.setSpan(
            ForegroundColorSpan(context.getColor(R.color.dark_gray)),
            builder.length - (currency.symbol?.length ?: 1),
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.output.text = span
    }
}

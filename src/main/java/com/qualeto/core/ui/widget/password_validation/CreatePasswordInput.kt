/*
 * Presents a password field with a progress bar and a hint listing the password rules, inflating
 * its layout and binding the four required child views by hand. checkPassword tests a string
 * against three rules, records the met ones in conditions, sets the progress to their count and
 * colors the unmet rules in the hint. The binding must exist before editText, input, text or
 * checkPassword are used, which is why it is built in the first init block.
 */
package com.qualeto.core.ui.widget.password_validation

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.core.ui.R
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.HiceTextInputLayout
import databinding.CreatePasswordInputBinding

class CreatePasswordInput(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0, 0) {

    private val binding: CreatePasswordInputBinding

    init {
        // Inflated without attaching and then added explicitly, so the layout's root becomes this
        // frame's only child and can be cast to ConstraintLayout for the binding.
        val view = LayoutInflater.from(context).inflate(R.layout.create_password_input, this, false)
        addView(view)

        // Reports a required child view that is absent from the inflated layout
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        val passwordEditText = ViewBindings.findChildViewById<HiceTextInputEditText>(view, R.id.editText)
            ?: missingView(R.id.editText)
        val passwordInput = ViewBindings.findChildViewById<HiceTextInputLayout>(view, R.id.input)
            ?: missingView(R.id.input)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
            ?: missingView(R.id.progressBar)
        val hintView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.hintView)
            ?: missingView(R.id.hintView)

        binding = CreatePasswordInputBinding(
            view as ConstraintLayout, passwordEditText, passwordInput, progressBar, hintView
        )
    }

    val editText: EditText get() = binding.editText
    val input get() = binding.input

    var text: String
        get() = binding.editText.text.toString()
        set(value) = editText.setText(value)

    /**
     * Needs binding from the first init block; it fills in the progress bar and hint for the text
     * present at construction.
     */
    init {
        checkPassword(editText.text.toString())
    }

    // Declared after the init block, so it starts out empty
    var conditions: List<Condition> = listOf()

    fun checkPassword(text: String): Boolean {
        // Inclusive range: 7 characters fails, 8 and 80 pass, 81 fails.
        val length = text.length in 8..80
        val capital = text.any { it.isUpperCase() }
        // Digits, special characters and spaces all satisfy the NUMBER condition
        val num =
            text.any { it.isDigit() } || text.any { it in "!\"”#\$%&'()*+,-./:;<=>?@\\[\\]^_`{|}~" } || text.contains(
                " "
            )

        conditions = mutableListOf<Condition>().apply {
            if (length) add(Condition.LENGTH)
            if (capital) add(Condition.CAPITAL_LETTER)
            if (num) add(Condition.NUMBER)
        }

        // Progress equals the number of met rules, 0 to 3; for example "abcdefgh1" meets LENGTH
        // and NUMBER, giving 2.
        binding.progressBar.progress = conditions.size

        binding.hintView.text = SpannableStringBuilder(context.getString(R.string.password_conditions)).apply {
            // Each unmet rule's text is located by its first occurrence inside the combined
            // conditions string and colored there; met rules keep the default color.
            Condition.values().filterNot { conditions.contains(it) }.forEach { condition ->
                val conditionText = context.getString(condition.resoursceId)
                setSpan(
                    ForegroundColorSpan(context.resources.getColor(R.color.ash_primary, null)),
                    indexOf(conditionText),
                    indexOf(conditionText) + conditionText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }

        // True only when all three rules hold, so "abcdefgh1" returns false for lack of a capital
        // letter.
        return length && capital && num
    }

    enum class Condition(@StringRes val resoursceId: Int) {
        LENGTH(R.string.password_condition_length),
        NUMBER(R.string.password_condition_number),
        CAPITAL_LETTER(R.string.password_condition_capital_letter),
    }
}

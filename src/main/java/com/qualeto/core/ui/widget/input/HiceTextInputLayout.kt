package com.qualeto.core.ui.widget.input

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.google.android.material.textfield.TextInputLayout

import java.lang.reflect.Field

/**
 * The app's base text input layout; MaskTextInputLayout and the form screens build on it.
 */
open class HiceTextInputLayout constructor(
    context: Context,
    attrs: AttributeSet,
) : TextInputLayout(context, attrs) {

    /**
     * With includePadding the error line keeps its space: a cleared error is set to empty text
     * instead of being disabled (see ErrorClearingWatcher).
     */
    var includePadding: Boolean = false

    /**
     * While set, the end icon follows the text: shown for non-blank text, hidden otherwise.
     */
    @JvmField
    var pendingProgressBar: Boolean = false

    /** While data refreshes the end icon gives way (the crypto transfer's amount check). */
    fun setVisibleProgressBar(visible: Boolean) {
        isEndIconVisible = !visible
    }

    /**
     * TextInputLayout keeps its placeholder view private, so it is read reflectively; null when it
     * has not been created yet or the field cannot be read.
     */
    val placeholderTextView: TextView?
        get() = try {
            placeholderField?.get(this) as TextView?
        } catch (e: Exception) {
            null
        }

    /**
     * A second helper line under the field, aligned to the end (the screens put a character
     * counter there). Empty or null text hides it. It shares one place with the error second
     * text: showing one hides the other, and showing it clears the error.
     */
    private var helperSecondView: TextView? = null

    @set:JvmName("assignHelperSecondText")
    var helperSecondText: CharSequence?
        get() = helperSecondView?.text
        set(value) {
            val view = helperSecondView ?: TextView(context).also {
                it.gravity = android.view.Gravity.END
                // Inset from the end as the helper text is from the start, not drawn against the screen's edge.
                it.setPaddingRelative(0, 0, (16 * resources.displayMetrics.density).toInt(), 0)
                it.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12f)
                // The secondary text colour: with no helper text set, the helper's colour reads as white.
                it.setTextColor(com.google.android.material.color.MaterialColors.getColor(this, android.R.attr.textColorSecondary))
                addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                helperSecondView = it
            }
            view.text = value
            view.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
            // The counter as a helper takes the error's place: the over-limit error and its count go.
            if (!value.isNullOrEmpty()) { if (errorSecondView != null) errorSecondText = null; error = null }
        }

    fun setHelperSecondText(text: CharSequence?) {
        helperSecondText = text
    }

    /**
     * The error counterpart of helperSecondText (the screens put the over-limit counter there),
     * drawn in the error color in the helper second text's place. Empty or null text hides it.
     */
    private var errorSecondView: TextView? = null

    @set:JvmName("assignErrorSecondText")
    var errorSecondText: CharSequence?
        get() = errorSecondView?.text
        set(value) {
            val view = errorSecondView ?: TextView(context).also {
                it.gravity = android.view.Gravity.END
                it.setPaddingRelative(0, 0, (16 * resources.displayMetrics.density).toInt(), 0)
                it.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12f)
                // The theme's error colour: before any error is set, errorCurrentTextColors reads as white.
                it.setTextColor(com.google.android.material.color.MaterialColors.getColor(this, com.google.android.material.R.attr.colorError))
                addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                errorSecondView = it
            }
            view.text = value
            view.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
            if (!value.isNullOrEmpty() && helperSecondView != null) helperSecondText = null
        }

    fun setErrorSecondText(text: CharSequence?) {
        errorSecondText = text
    }

    companion object {
        const val DEFAULT_VALUE = 0

        private val placeholderField: Field? = try {
            TextInputLayout::class.java
                .getDeclaredField("placeholderTextView")
                .apply { isAccessible = true }
        } catch (e: Exception) {
            null
        }
    }
}

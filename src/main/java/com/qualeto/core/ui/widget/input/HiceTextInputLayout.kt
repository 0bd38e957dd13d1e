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

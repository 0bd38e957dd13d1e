/*
 * Extends a text input layout so its placeholder stays visible while the field holds only its
 * mask, and so the placeholder reflects the characters typed so far. The mask comes from the first
 * styled attribute, and placeholder is kept in step through setPlaceholderText. Both invalidate
 * and onLayout force a hidden placeholder to show, through the reflected method, when the text
 * equals the mask. onLayout also overlays the typed text on the placeholder.
 */
package com.qualeto.core.ui.widget.input

import app.ui.listener.PlaceholderScrollListener
import styles.AttachmentStyles

import android.content.Context
import android.util.AttributeSet

import androidx.core.view.isInvisible

import com.google.android.material.textfield.TextInputLayout

import java.lang.reflect.Method

open class MaskTextInputLayout constructor(
    context: Context,
    attrs: AttributeSet,
) : HiceTextInputLayout(context, attrs) {

    // TextInputLayout keeps showPlaceholderText private, so it is called reflectively
    // to force the placeholder to show while the field holds only the mask.
    val showPlaceholderMethod: Method? = try {
        TextInputLayout::class.java
            .getDeclaredMethod("showPlaceholderText")
            .apply { isAccessible = true }
    } catch (e: Exception) {
        e.printStackTrace()
        // When the lookup fails the method stays null, and every forced show below is skipped.
        null
    }

    var placeholder: CharSequence? = placeholderText
    var mask: CharSequence? = null

    init {
        val a = context.theme.obtainStyledAttributes(attrs, AttachmentStyles.MaskTextInputLayout, 0, 0)
        a.getText(DEFAULT_INDEX)?.let {
            mask = it
        }
        a.recycle()
    }

    final override fun invalidate() {
        super.invalidate()
        if (placeholderTextView?.isInvisible == true &&
            editText?.text?.toString() == "$mask"
        ) {
            showPlaceholderMethod?.invoke(this)
        }
    }

    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        editText?.let {
            it.text?.let { editable ->
                if (editable.length <= placeholder?.length ?: 0) {
                    // The typed characters replace the placeholder's leading characters, so
                    // placeholder 0000 0000 with 12 typed shows 1200 0000. Text longer than the
                    // placeholder leaves it unchanged.
                    placeholderTextView?.text =
                        placeholder?.replaceRange(0, editable.length, editable)
                }
                if (placeholderTextView?.isInvisible == true &&
                    editText?.text?.toString() == "$mask"
                ) {
                    showPlaceholderMethod?.invoke(this)
                }
            }
            it.setOnScrollChangeListener(PlaceholderScrollListener(this))
        }
    }

    override fun setPlaceholderText(placeholderText: CharSequence?) {
        super.setPlaceholderText(placeholderText)
        placeholder = placeholderText
        showPlaceholderMethod?.invoke(this)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

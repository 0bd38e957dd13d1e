/*
 * A Material TextInputEditText that reports every selection change and, on paste, hands the
 * clipboard text to a callback before the default paste runs.
 */
package com.qualeto.core.ui.widget.input

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

open class HiceTextInputEditTextSelector @JvmOverloads constructor(
    context: Context, attr: AttributeSet?
) :
    TextInputEditText(
        context,
        attr,
        // The default style attribute: editTextStyle
        com.qualeto.android.R.attr.editTextStyle
    ) {

        var onPaste: ((CharSequence) -> Unit)? = null
        var onChangeSelection: ((selStart: Int, selEnd: Int) -> Unit)? =
        null


    /**
     * Forwards every selection update, including a collapsed caret where selStart equals selEnd.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        onChangeSelection?.invoke(selStart, selEnd)
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // Only the first clip item is read. If it has no text, onPaste is not called, and the menu
        // item's result always comes from super.
        if (id == android.R.id.paste) {
            val text = onPaste
            if (text !=  null) {
                context?.getSystemService(ClipboardManager::class.java)?.primaryClip?.getItemAt(0)?.text?.let {
                    text.invoke(it)
                }
            }
        }
        return super.onTextContextMenuItem(id)
    }
}

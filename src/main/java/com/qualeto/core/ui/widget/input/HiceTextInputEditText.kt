/*
 * Adds three optional callbacks to a Material TextInputEditText. One is told of every
 * pressed-state change, one takes over the back key before the input method sees it, and one
 * receives the clipboard text when the user picks paste. Each callback is checked for null when
 * its event arrives, so any of them can be set or cleared at any time.
 */
package com.qualeto.core.ui.widget.input

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputEditText

open class HiceTextInputEditText : TextInputEditText {

    var onDispatchSetPressed: ((Boolean) -> Unit)? = null
    /**
     * The JVM setter is renamed because setOnBackListener below would otherwise have the same JVM
     * signature.
     */
    @set:JvmName("assignOnBackListener")
    var onBackListener: (() -> Unit)? = null
    var onPaste: ((CharSequence) -> Unit)? = null

    // The default style attribute: editTextStyle
    constructor(context: Context, attr: AttributeSet?) : super(
        context,
        attr,
        com.qualeto.android.R.attr.editTextStyle
    )

    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(
        context,
        attr,
        defStyle
    )

    fun setOnBackListener(listener: (() -> Unit)?) {
        onBackListener = listener
    }

    override fun dispatchSetPressed(pressed: Boolean) {
        super.dispatchSetPressed(pressed)
        onDispatchSetPressed?.invoke(pressed)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        val backListener = onBackListener
        // Any back key event, down or up, is consumed before the IME sees it; the listener runs
        // once, on key-up. Without a listener the default handling runs.
        if (backListener != null && keyCode == KeyEvent.KEYCODE_BACK) {
            if (event?.action == KeyEvent.ACTION_UP) backListener.invoke()
            return true
        }
        return super.onKeyPreIme(keyCode, event)
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // onPaste gets the first clipboard item's text before the default paste runs. With an
        // empty clip, or an item with no text, the callback is skipped, and super handles the item
        // either way.
        if (id == android.R.id.paste) {
            val text = onPaste
            if (text != null) {
                context?.getSystemService(ClipboardManager::class.java)?.primaryClip?.getItemAt(0)
                    ?.text?.let {
                        text.invoke(it)
                    }
            }
        }
        return super.onTextContextMenuItem(id)
    }
}

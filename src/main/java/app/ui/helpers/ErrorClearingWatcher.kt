/*
 * Text watcher that clears a TextInputLayout's error after every edit, so a shown error goes away
 * once the user changes the text.
 */
package app.ui.helpers

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout
import com.qualeto.core.ui.widget.input.HiceTextInputLayout

class ErrorClearingWatcher(val layout: TextInputLayout) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable) {
        // A HiceTextInputLayout with includePadding set gets an empty error string; every other
        // layout has error display switched off.
        if (layout is HiceTextInputLayout && layout.includePadding) layout.error =
            "" else layout.isErrorEnabled = false
    }
}

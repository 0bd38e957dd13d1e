/*
 * After any change that leaves the text shorter than the prefix, resets the field to just the
 * prefix with the cursor after it; longer text stays as is, even without the prefix.
 */
package app.ui.helpers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class PrefixTextWatcher(
    private val editText: EditText,
    private val prefix: String
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val length = editText.text?.length ?: 0
        if (length < prefix.length) {
            editText.setText(prefix)
            editText.setSelection(prefix.length)
        }
    }
}

/*
 * Sends the full text to textListener on every change, then sets the second helper line of
 * binding.commentLayout to a character count or clears it. afterTextChanged and beforeTextChanged
 * do nothing.
 */
package app.click

import android.text.Editable
import android.text.TextWatcher
import app.flow.AmountInputBinding
import app.ui.store.DelegateViewHolder

class LengthHelperTextWatcher(
    @JvmField val textListener: (String) -> Any?,
    @JvmField val binding: AmountInputBinding,
    @JvmField val strings: DelegateViewHolder<*, *>
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s.toString()
        textListener(text)
        val length = text.length
        val binding = this.binding
        // The symbol counter is shown only once the text gets close to the 210 limit
        if (length <= 0 || text.length < 190) {
            binding.commentLayout.setHelperSecondText("")
            return
        }
        // At 195 characters this formats the string resource with 195 and 210. At 189 characters
        // the branch above clears the line instead.
        binding.commentLayout.setHelperSecondText(strings.getString(
            2132018028,
            text.length,
            210
        ))
    }
}

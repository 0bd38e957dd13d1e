/*
 * Passes the value that getAmount reads from binding.amountInput to amountListener after every
 * edit. It ignores the Editable it is given, and the other two callbacks do nothing.
 */
package app.click

import android.text.Editable
import android.text.TextWatcher
import app.flow.AmountInputBinding

class AmountTextWatcher(
    @JvmField val amountListener: (Double) -> Any?,
    @JvmField val binding: AmountInputBinding,
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        val amount = binding.amountInput.getAmount()
        amountListener(amount)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

package app.ui.listener

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.qualeto.core.ui.widget.input.BankCardInputView

/**
 * The card's expiry field: puts the slash after the month ("1227" -> "12/27") and validates the
 * form as the date is typed.
 */
class ExpiryTextWatcher(
    val inputView: BankCardInputView,
    val context: Context,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        val digits = s.filter { it.isDigit() }.take(4).toString()
        val formatted = if (digits.length > 2) digits.substring(0, 2) + "/" + digits.substring(2) else digits
        if (formatted != s.toString()) {
            s.replace(0, s.length, formatted)
            return
        }
        inputView.validateForm()
    }
}

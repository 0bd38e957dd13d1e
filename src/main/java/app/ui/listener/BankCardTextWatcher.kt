/*
 * Watches edits to the CVC field. It copies the text into the input view's cvc and revalidates the
 * form when the text changed, then posts an update to the field's length limit.
 */
package app.ui.listener

import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.TextWatcher
import com.qualeto.core.ui.widget.input.BankCardInputView

class BankCardTextWatcher(
    val inputView: BankCardInputView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val views = inputView.views
        // The comparison skips validation when cvc already holds this text, so a repeated callback
        // with the same text does not validate again.
        if (s.toString() != inputView.cvc) {
            inputView.cvc = s.toString()
            inputView.validateForm()
        }
        views.root.apply {
            // post runs the filter change on a later pass of the view's message queue, after the
            // current text-change dispatch has finished.
            post {
                with(views) {
                    val length = s?.length ?: 0

                    // The limit is at least 3 and never below the current length. For example, 2
                    // characters give a limit of 3 and 4 characters give 4, so text that is
                    // already longer is not cut.
                    val maxLength = if (length > 3) {
                        length
                    } else {
                        3
                    }
                    cvcText.filters = arrayOf<InputFilter>(LengthFilter(maxLength))
                }
            }
        }

    }

    override fun afterTextChanged(s: Editable?) {
    }
}

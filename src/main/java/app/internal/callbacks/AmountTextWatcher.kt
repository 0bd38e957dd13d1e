/*
 * Text watcher whose behavior depends on id. Id 0 gives haptic feedback on the codeword layout
 * once the text reaches 24 characters. Any other id calls requestFocusAndShow on the amount
 * input's purpose field after each change while that field has focus.
 */
package app.internal.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import app.ui.helpers.requestFocusAndShow
import app.flow.CodewordBinding
import com.qualeto.core.ui.widget.replenishment.AmountInputEditTextWithPurpose

class AmountTextWatcher(private val id: Int, private val target: Any) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (id) {
            0 -> {
                // Length is measured before the edit, and when s is null the count of replaced
                // characters is used instead; at 24 or more, for example while typing a 25th
                // character, the layout vibrates.
                if ((s?.length ?: count) >= 24) {
                    (target as CodewordBinding)
                        .codeLayout
                        .performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                }
            }
            else -> Unit
        }
    }

    /**
     * No id reacts during the change itself.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (id) {
            else -> Unit
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (id) {
            0 -> Unit

            else -> {
                (target as AmountInputEditTextWithPurpose).binding.purposeInput.let { editText ->
                    if (editText.isFocused) editText.requestFocusAndShow()
                }
            }
        }
    }
}

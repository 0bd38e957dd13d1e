/*
 * Handles three fields in one text watcher class, picked by id, with target and holder cast to
 * whatever that id needs. Id 0 shows a character counter on the codeword screen, and id 1 toggles
 * the amount input hint. Any other id updates a budget form's length helper while the text
 * changes. beforeTextChanged does nothing for any id.
 */
package app.internal.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.binding.item.AmountInputBinding
import app.binding.FormBinding
import app.flow.CodewordBinding
import com.qualeto.android.R
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.BudgetDetailsFragment
import com.qualeto.android.ui.fragment.card_account.activation.CodewordFragment
import com.qualeto.core.ui.widget.replenishment.AmountInputEditTextWithPurpose

class FieldTextWatcher(
    private val id: Int,
    private val target: Any,
    private val holder: Any,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (id) {
            0 -> Unit
            1 -> Unit
            else -> Unit
        }
    }

    /**
     * Only ids other than 0 and 1 act while typing; they pass the current text and the form's
     * lengthHelper to the budget fragment.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (id) {
            0 -> Unit
            1 -> Unit
            else -> (target as BudgetDetailsFragment).updateLengthHelper(s, (holder as FormBinding).lengthHelper)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as length 0.
        val length = s?.length ?: 0
        when (id) {
            // From 50 characters the counter shows the length against a limit of 64, so 52
            // characters format the message with 52 and 64; below 50 it is INVISIBLE and keeps its
            // layout space.
            0 -> {
                (target as CodewordBinding).let { b ->
                    if (length >= 50) {
                        b.counter.text = (holder as CodewordFragment)
                            .getString(R.string.message_character_limit, length, 64)
                        b.counter.visibility = View.VISIBLE
                    } else {
                        b.counter.visibility = View.INVISIBLE
                    }
                }
            }

            1 -> {
                (target as AmountInputEditTextWithPurpose).let { editText ->
                    val b = holder as AmountInputBinding
                    // The flag passed to setHintVisibility is true when the purpose field has
                    // focus or the amount text is non-empty.
                    val hasText = b.purposeInput.isFocused || !editText.text.isNullOrEmpty()
                    editText.setHintVisibility(hasText)
                }
            }

            else -> Unit
        }
    }
}

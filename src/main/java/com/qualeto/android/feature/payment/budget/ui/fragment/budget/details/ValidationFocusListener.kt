/*
 * Validates one input when it loses focus, on one of three screens chosen by kind, casting holder
 * and binding to that screen's types. Kind 0 checks the masked zip layout as a CUSTOMS field and
 * reports CUSTOMS with true to the parent on every change. Kind 1 sets the format error of
 * maskInputLayout2 from the presenter's isKppFilled and reports the form valid on every change.
 * Other kinds set the error of the second mask layout from the presenter's isValid.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import android.view.View
import binding.CounterPartyFormBinding
import app.binding.FormBinding
import app.binding.InputFormBinding
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.feature.payment.budget.R
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.RecipientFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.RecipientFragment as RequisitesRecipientFragment
import views.showError
import app.ui.helpers.trimmedText
// kind selects the screen: 0 - budget details, 1 - budget recipient, otherwise - requisites recipient
class ValidationFocusListener(
    val kind: Int,
    val holder: Any,
    val binding: Any
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        view: View,
        hasFocus: Boolean
    ) {
        when (kind) {
            0 -> {
                val fragment = holder as BudgetDetailsFragment
                val formBinding = binding as FormBinding
                if (!hasFocus) {
                    val layout = formBinding.maskedZipLayout
                    fragment.validatePartnerField(layout, PartnerType.CUSTOMS)
                    // Here validation runs before the placeholder is hidden, which is the reverse
                    // of the order in PartnerTypeFocusListener.
                    if (layout.editText?.trimmedText() == "0") {
                        layout.placeholderTextView?.visibility = View.GONE
                    }
                }
                fragment.updateParentState(PartnerType.CUSTOMS, true)
            }
            1 -> {
                val fragment = holder as RecipientFragment
                val inputBinding = binding as InputFormBinding
                if (!hasFocus) {
                    if (!fragment.presenter.isKppFilled) {
                        val text = inputBinding.editText3.text
                        // When isKppFilled is false, a null or non-empty text shows the format
                        // error, and only an empty text clears it.
                        if (text == null || text.isNotEmpty()) {
                            inputBinding.maskInputLayout2.showError(errorRes = R.string.common_format_error)
                        } else {
                            inputBinding.maskInputLayout2.isErrorEnabled = false
                        }
                    } else {
                        inputBinding.maskInputLayout2.isErrorEnabled = false
                    }
                }
                fragment.notifyParentFormValid(true)
            }
            else -> {
                // In this branch holder is the binding and binding is the fragment, the other way
                // round from the first two kinds.
                val counterPartyBinding = holder as CounterPartyFormBinding
                val fragment = binding as RequisitesRecipientFragment
                if (!hasFocus) {
                    val input = counterPartyBinding.secondInput
                    val layout = counterPartyBinding.secondMaskLayout
                    // An empty input or a valid presenter clears the error; a null text counts as
                    // not empty, so with an invalid presenter it shows the error.
                    if ((input.text?.isEmpty() ?: false) || fragment.presenter.isValid) {
                        layout.isErrorEnabled = false
                    } else {
                        layout.showError(errorRes = R.string.common_format_error)
                    }
                }
            }
        }
    }
}

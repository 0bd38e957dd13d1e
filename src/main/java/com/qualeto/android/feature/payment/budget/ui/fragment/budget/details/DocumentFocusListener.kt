/*
 * When the document field loses focus, validates the masked CPF layout and then hides its
 * placeholder for certain values; gaining focus does nothing.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import android.view.View
import app.binding.FormBinding
import app.ui.helpers.trimmedText
class DocumentFocusListener(
    val binding: FormBinding,
    val fragment: BudgetDetailsFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        view: View,
        hasFocus: Boolean
    ) {
        if (!hasFocus) {
            val cpfLayout = binding.maskedCpfLayout
            val input = binding.documentInput
            fragment.validateOtherLayout(cpfLayout)
            // The placeholder is hidden for a zero value or a document number of 4, 20 or 25 characters
            if (cpfLayout.editText?.trimmedText() == "0" ||
                input.trimmedText().length == 4 ||
                input.trimmedText().length == 20 ||
                input.trimmedText().length == 25
            ) {
                cpfLayout.placeholderTextView?.visibility = View.GONE
            }
        }
    }
}

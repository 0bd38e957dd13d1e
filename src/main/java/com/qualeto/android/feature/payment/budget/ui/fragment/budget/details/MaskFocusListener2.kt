/*
 * Reacts to focus changes of the given layout. When that layout is the masked CPF layout and focus
 * is lost, validates it and hides its placeholder for certain values. On every change it reports
 * CUSTOMS with false to the parent state.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import android.view.View
import app.binding.FormBinding
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.core.ui.widget.input.HiceTextInputLayout
import app.ui.helpers.trimmedText
class MaskFocusListener2(
    val layout: HiceTextInputLayout,
    val binding: FormBinding,
    val fragment: BudgetDetailsFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        view: View,
        hasFocus: Boolean
    ) {
        val cpfLayout = binding.maskedCpfLayout
        val input = binding.documentInput
        if (layout == cpfLayout && !hasFocus) {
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
        // This runs on both gain and loss of focus and for any layout, because it sits outside the
        // check above.
        fragment.updateParentState(PartnerType.CUSTOMS, false)
    }
}

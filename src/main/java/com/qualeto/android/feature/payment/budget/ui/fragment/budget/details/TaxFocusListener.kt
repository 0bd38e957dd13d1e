/*
 * When the partner code field loses focus, text "0" sets its placeholder view's visibility and the
 * fragment then validates the field as TAX. On every focus change, gained or lost,
 * updateParentState(TAX, true) runs.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import android.view.View
import com.qualeto.android.domain.entity.payment.PartnerType
import databinding.FragmentBudgetDetailsBinding
import extensions.inputText

class TaxFocusListener(
    val binding: FragmentBudgetDetailsBinding,
    val fragment: BudgetDetailsFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            val hiceTextInputLayout = binding.partnerCodeLayout
            val editText = hiceTextInputLayout.getEditText()
            if (editText?.let { inputText(it) } == "0") {
                hiceTextInputLayout.getPlaceholderTextView()?.setVisibility(8)
            }
            fragment.validatePartnerField(hiceTextInputLayout, PartnerType.TAX)
        }
        fragment.updateParentState(PartnerType.TAX, true)
    }
}

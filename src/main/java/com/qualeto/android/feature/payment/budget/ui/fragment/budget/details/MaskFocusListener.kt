/*
 * Reacts to focus changes of the layout it was built with. When that layout is the budget code
 * layout and loses focus, the fragment validates it and, if the text is "0" or has 4, 20 or 25
 * characters, the placeholder view's visibility is set. Whatever the layout,
 * updateParentState(TAX, false) follows.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import android.view.View
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.core.ui.widget.input.HiceTextInputLayout
import databinding.FragmentBudgetDetailsBinding
import extensions.inputText

class MaskFocusListener(
    val layout: HiceTextInputLayout,
    val binding: FragmentBudgetDetailsBinding,
    val fragment: BudgetDetailsFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val hiceTextInputLayout = binding.budgetCodeLayout
        val editText = binding.budgetCodeEditText
        if (layout == hiceTextInputLayout && !hasFocus) {
            fragment.validateOtherLayout(hiceTextInputLayout)
            val layoutEditText = hiceTextInputLayout.getEditText()
            if (layoutEditText?.let { inputText(it) } == "0" || 
                inputText(editText).length == 4 || 
                inputText(editText).length == 20 || 
                inputText(editText).length == 25) {
                hiceTextInputLayout.getPlaceholderTextView()?.setVisibility(8)
            }
        }
        // Runs on every focus change, gained or lost, for any layout.
        fragment.updateParentState(PartnerType.TAX, false)
    }
}

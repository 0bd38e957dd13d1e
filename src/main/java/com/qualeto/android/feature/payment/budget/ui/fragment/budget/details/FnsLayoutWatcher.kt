/*
 * On every text change, passes the current text, which may be null, to
 * BudgetDetailsFragment.updateLengthHelper together with the address layout, so that layout's
 * length helper follows typing; the other two callbacks are empty.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import android.text.Editable
import android.text.TextWatcher
import app.binding.FormBinding

class FnsLayoutWatcher(
    val binding: FormBinding,
    val fragment: BudgetDetailsFragment
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        BudgetDetailsFragment.updateLengthHelper(fragment = fragment, text = s, layout = binding.addressLayout)
    }

    override fun afterTextChanged(editable: Editable?) {
    }
}

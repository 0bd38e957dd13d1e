/*
 * Keeps the phone layout's length helper in step with typing by passing the current text, which
 * may be null, to BudgetDetailsFragment.updateLengthHelper on every change; the before and after
 * callbacks are empty.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import android.text.Editable
import android.text.TextWatcher
import app.binding.FormBinding

class DocumentLayoutWatcher(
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
        BudgetDetailsFragment.updateLengthHelper(fragment = fragment, text = s, layout = binding.phoneLayout)
    }

    override fun afterTextChanged(editable: Editable?) {
    }
}

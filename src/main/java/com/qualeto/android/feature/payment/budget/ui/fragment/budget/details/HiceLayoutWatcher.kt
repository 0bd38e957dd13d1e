/*
 * On every text change, passes the new text and the binding's city layout to the fragment's
 * updateLengthHelper so the length helper refreshes as the user types. The before and after
 * callbacks do nothing.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import android.text.Editable
import android.text.TextWatcher
import app.binding.FormBinding

class HiceLayoutWatcher(
    private val binding: FormBinding,
    private val fragment: BudgetDetailsFragment,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.updateLengthHelper(s, binding.cityLayout)
    }

    override fun afterTextChanged(s: Editable?) {
        // do nothing
    }
}

/*
 * On every text change, passes the new text and the binding's masked phone layout to the
 * fragment's showLengthError, so the check runs as the user types. The before and after callbacks
 * do nothing.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import android.text.Editable
import android.text.TextWatcher
import app.binding.FormBinding

class MaskedLayoutWatcher(
    private val binding: FormBinding,
    private val fragment: BudgetDetailsFragment,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.showLengthError(s, binding.maskedPhoneLayout)
    }

    override fun afterTextChanged(s: Editable?) {
        // do nothing
    }
}

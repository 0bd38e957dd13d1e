/*
 * Once each edit is complete, sends the watched field's text to the fragment's presenter as the
 * payment date. The two earlier callbacks ignore the event.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import android.text.Editable
import android.text.TextWatcher
import app.ui.helpers.trimmedEditableOrNull
class DetailsAmountWatcher(
    private val fragment: BudgetDetailsFragment,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // do nothing
    }

    override fun afterTextChanged(s: Editable?) {
        // The presenter receives whatever trimmedEditableOrNull yields for the final text.
        fragment.presenter.updatePaymentDate(s.trimmedEditableOrNull)
    }
}

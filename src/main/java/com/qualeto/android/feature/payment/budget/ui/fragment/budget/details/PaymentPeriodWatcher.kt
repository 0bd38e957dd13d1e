/*
 * When an edit finishes, passes the text through trimmedEditableOrNull to the presenter's
 * updateRecipient, as FnsNumberWatcher does; the other callbacks are empty, so the recipient is
 * updated once per change and never in the middle of an edit.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import android.text.Editable
import android.text.TextWatcher
import app.ui.helpers.trimmedEditableOrNull
class PaymentPeriodWatcher(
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
    }

    override fun afterTextChanged(editable: Editable?) {
        fragment.presenter.updateRecipient(value = editable.trimmedEditableOrNull())
    }
}

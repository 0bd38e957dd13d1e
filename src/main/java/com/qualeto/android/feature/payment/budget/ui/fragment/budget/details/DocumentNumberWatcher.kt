/*
 * After each edit, passes the field's text through trimmedEditableOrNull and on to the presenter's
 * updatePeriodValue, so the presenter sees the text only once the change is complete; the other
 * callbacks are empty.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import android.text.Editable
import android.text.TextWatcher
import app.ui.helpers.trimmedEditableOrNull
class DocumentNumberWatcher(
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
        fragment.presenter.updatePeriodValue(value = editable.trimmedEditableOrNull())
    }
}

/*
 * Reports each finished edit to the presenter's updateDocumentNumber after passing it through
 * trimmedEditableOrNull, the same way DocumentSeriesWatcher and PaymentNumberWatcher do; the
 * before and during callbacks are empty.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import android.text.Editable
import android.text.TextWatcher
import app.ui.helpers.trimmedEditableOrNull
class FnsSeriesWatcher(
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
        fragment.presenter.updateDocumentNumber(value = editable.trimmedEditableOrNull())
    }
}

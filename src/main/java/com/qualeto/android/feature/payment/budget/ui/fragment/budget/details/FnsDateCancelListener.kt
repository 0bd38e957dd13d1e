/*
 * When the Fns date dialog is cancelled, marks the Fns date as missing with a null date, but only
 * if the address input holds the empty-field text; if there is no binding, the value is null and
 * nothing changes.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import android.content.DialogInterface
import com.qualeto.android.feature.payment.budget.R
import app.ui.helpers.trimmedText
class FnsDateCancelListener(
    val fragment: BudgetDetailsFragment
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        val address = fragment.binding?.addressInput?.trimmedText()
        if (address == fragment.getString(R.string.budget_field_empty)) {
            fragment.presenter.onFnsDateChanged(date = null, toggle = DetailsPresenter.FnsDateToggle.MISSING)
        }
    }
}

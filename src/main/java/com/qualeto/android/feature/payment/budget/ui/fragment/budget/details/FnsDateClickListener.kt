/*
 * Handles clicks by kind. Kind 0 marks the document date as missing without any check. Any other
 * kind marks the Fns date as missing only when the address input holds the empty-field text, which
 * is the same test FnsDateCancelListener uses.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import android.view.View
import com.qualeto.android.feature.payment.budget.R
import app.ui.helpers.trimmedText
class FnsDateClickListener(
    val fragment: BudgetDetailsFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.presenter.onDocumentDateChanged(date = null, toggle = DetailsPresenter.DocumentDateToggle.MISSING)
            }
            else -> {
                val address = fragment.binding?.addressInput?.trimmedText()
                if (address == fragment.getString(R.string.budget_field_empty)) {
                    fragment.presenter.onFnsDateChanged(date = null, toggle = DetailsPresenter.FnsDateToggle.MISSING)
                }
            }
        }
    }
}

/*
 * Handles a click by kind. Kind 0 moves to the field picker screen with a slide transition. Any
 * other kind marks the document date as missing, but only when the phone input holds the
 * empty-field text.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import android.view.View
import com.qualeto.android.feature.payment.budget.R
import androidx.navigation.ActionOnlyNavDirections as ActionIdDirections
import app.ui.helpers.navigateWithSlide as navigateSlide
import app.ui.helpers.trimmedText
class DocumentDateClickListener(
    val fragment: BudgetDetailsFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.navigateSlide(
                    ActionIdDirections(actionId = R.id.action_budgets_to_field_picker)
                )
            }
            else -> {
                val phone = fragment.binding?.phoneInput?.trimmedText()
                // If there is no binding, the left side is null and never matches, so the
                // presenter is left as it was.
                if (phone == fragment.getString(R.string.budget_field_empty)) {
                    fragment.presenter.onDocumentDateChanged(date = null, toggle = DetailsPresenter.DocumentDateToggle.MISSING)
                }
            }
        }
    }
}

/*
 * When the payment period dialog is cancelled, reads the agency input to set the period toggle.
 * The empty-field text sets MISSING with no text, and a value that isKnownPrefix accepts sets
 * PERIOD with that text. Anything else, or having no binding, leaves the presenter as it was.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import android.content.DialogInterface
import com.qualeto.android.feature.payment.budget.R
import app.ui.helpers.trimmedText
class PaymentPeriodCancelListener(
    val fragment: BudgetDetailsFragment
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        fragment.binding?.apply {
            val agent = agencyInput.trimmedText()
            if (agent == fragment.getString(R.string.budget_field_empty)) {
                fragment.presenter.onPaymentPeriodChanged(payPeriodText = null, toggle = DetailsPresenter.PaymentPeriodToggle.MISSING)
            } else if (fragment.isKnownPrefix(agent)) {
                fragment.presenter.onPaymentPeriodChanged(payPeriodText = agent, toggle = DetailsPresenter.PaymentPeriodToggle.PERIOD)
            }
        }
    }
}

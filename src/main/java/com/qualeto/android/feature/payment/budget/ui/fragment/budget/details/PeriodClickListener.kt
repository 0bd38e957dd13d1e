/*
 * Turns a tap on a payment period choice into a presenter update. Index 0 clears the period as
 * MISSING. Any other index reads the period field: text equal to a string resource is also sent as
 * MISSING, text that isKnownPrefix accepts is sent as PERIOD, and any other text sends nothing.
 * With no binding, the tap does nothing.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import android.view.View
import extensions.inputText

class PeriodClickListener(
    val fragment: BudgetDetailsFragment,
    val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                fragment.presenter.onPaymentPeriodChanged(null, DetailsPresenter.PaymentPeriodToggle.MISSING)
            }
            else -> {
                val binding = fragment.binding
                if (binding != null) {
                    val f = binding.paymentPeriodEditText
                    if (inputText(f) == fragment.getString(2132018655)) {
                        fragment.presenter.onPaymentPeriodChanged(null, DetailsPresenter.PaymentPeriodToggle.MISSING)
                    } else if (fragment.isKnownPrefix(inputText(f))) {
                        fragment.presenter.onPaymentPeriodChanged(
                            inputText(f),
                            DetailsPresenter.PaymentPeriodToggle.PERIOD
                        )
                    }
                }
            }
        }
    }
}

/*
 * Pushes the shared payment state's amount and purpose to the view on the main context, but skips
 * any emission whose amount and purpose match presenter.lastAmountState.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum

import app.util.AppUtils
import kotlinx.coroutines.flow.FlowCollector
import app.payment.model.PaymentData

internal class StateCollector(
    private val presenter: SumPresenter,
) : FlowCollector<PaymentData> {
    override suspend fun emit(value: PaymentData) {
        presenter.lastAmountState?.let {
            // The field watchers set lastAmountState before writing the state, so values the user
            // typed are not written back into the fields.
            if (it.amount == value.sum.amount && it.purpose == value.sum.purpose)
                return
        }

        presenter.lastAmountState = value.sum

        AppUtils.withMainContext {
            presenter.viewState.showAmount(value.sum.amount)
            presenter.viewState.showDescription(value.sum.purpose)
        }
    }
}

package com.qualeto.android.feature.payment.budget.ui.fragment.budget

import app.payment.model.PaymentData
import app.util.AppUtils
import kotlinx.coroutines.flow.FlowCollector

internal class StepCollector(
    private val presenter: BudgetPaymentPresenter
) : FlowCollector<PaymentData> {

    override suspend fun emit(value: PaymentData) {
        // List order gives the step index, from receiver 0 to sending 5. For example, an invalid
        // payer after a valid receiver and treasury gives 2. All valid gives -1.
        val invalidSteps = listOf(
            // A step's validity is kept as the next step's isEnabled (each valid step enables the
            // following one), so these five read the next section's flag.
            value.treasury.isEnabled,
            value.payer.isEnabled,
            value.details.isEnabled,
            value.sum.isEnabled,
            value.sending.isEnabled,
            value.sending.isEnabled
        ).indexOfFirst { it.not() }

        AppUtils.withMainContext {
            presenter.viewState.setStep(invalidSteps)
        }
    }
}

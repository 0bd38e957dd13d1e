package com.qualeto.android.feature.payment.requisites.ui.fragment

import app.util.AppUtils
import kotlinx.coroutines.flow.FlowCollector
import app.payment.PaymentData

internal class PaymentStateCollector(
    private val presenter: ByRequisitesPresenter
) : FlowCollector<PaymentData> {
    /**
     * List order matches page order: receiver 0, bank 1, sum 2, sending 3. An invalid bank gives
     * 1; all valid gives -1.
     */
    override suspend fun emit(paymentData: PaymentData) {
        // Index of the first page whose state is not valid, -1 if all are valid
        val result = listOf(
            paymentData.receiver.isEnabled,
            paymentData.bank.isEnabled,
            paymentData.sum.isEnabled,
            paymentData.sending.isEnabled
        ).indexOfFirst { !it }

        AppUtils.withMainContext {
            presenter.viewState.showStep(result)
        }
    }
}

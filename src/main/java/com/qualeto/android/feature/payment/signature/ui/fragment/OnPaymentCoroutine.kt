/*
 * Stores the requisites payment as the order being edited, then opens the requisites screen.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment

import app.events.model.PaymentOperation
import app.payment.toSum

class OnPaymentCoroutine(
    private val presenter: SignPaymentsPresenter,
    private val payment: PaymentOperation.RequisitesPayment
) {
    suspend operator fun invoke() {
        // If no account is selected, both the account id and the number passed to toSum are null.
        presenter.orderRepository().value = payment.toSum(presenter.findSelectedAccount()?.id, presenter.findSelectedAccount()?.accNumber)

        presenter.mainStore.navigateSlide(presenter.trackingService.createRequisitesScreen())
    }
}

/*
 * Shows a bottom sheet for a taxes payment, passing the payment id and a partner type converted to
 * the domain enum.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment

import app.events.model.PaymentOperation
import com.qualeto.android.domain.entity.payment.PartnerType

class OnPaymentStatusCoroutine(
    private val presenter: SignPaymentsPresenter,
    private val payment: PaymentOperation.TaxesPayment
) {
    suspend operator fun invoke() {
        // Matching is by enum name. A null partner type, or a name with no match, falls back to
        // OTHER.
        val partnerType =
            payment.partnerType?.let { statusPartnerType ->
                PartnerType.values().find { it.name == statusPartnerType.name }
            } ?: PartnerType.OTHER
        presenter.viewState.showBottomSheet(
            presenter.trackingService.createPaymentScreen(
                partnerType = partnerType,
                paymentId = payment.id
            )
        )
    }
}

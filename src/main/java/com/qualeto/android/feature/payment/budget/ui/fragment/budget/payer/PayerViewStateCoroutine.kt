/*
 * Pushes the payer part of a PaymentData into the presenter's view in one pass, sending each null
 * text field as an empty string.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer

import com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.entity.PaymentFor
import app.payment.model.PaymentData

internal class PayerViewStateCoroutine(
    private val presenter: PayerPresenter,
    private val data: PaymentData,
) {
    /**
     * Each call casts viewState to PayerView. The status and PaymentFor both follow
     * forThirdPerson, where only true counts, so null or false gives the payer's own status and
     * SELF.
     */
    fun run() {
        val payer = data.payer
        (presenter.viewState as PayerView).setSrcInn(payer.srcInn ?: "")
        (presenter.viewState as PayerView).setSrcKpp(payer.srcKpp ?: "")
        (presenter.viewState as PayerView).setSrcName(payer.srcName ?: "")
        (presenter.viewState as PayerView).setTaxPayerStatus(
            if (payer.forThirdPerson == true) payer.taxPayerStatusForThirdPerson else payer.taxPayerStatus
        )
        (presenter.viewState as PayerView).setThirdPersonSource(
            payer.srcInnForThirdPerson ?: "",
            payer.srcKppForThirdPerson ?: "",
            payer.srcNameForThirdPerson ?: "",
        )
        (presenter.viewState as PayerView).setPaymentFor(
            if (payer.forThirdPerson == true) PaymentFor.THIRD_PARTY else PaymentFor.SELF
        )
    }
}

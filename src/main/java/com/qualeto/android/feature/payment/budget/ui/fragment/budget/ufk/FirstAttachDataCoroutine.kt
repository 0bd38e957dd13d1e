/*
 * Shows the treasury account and bank details from the given payment data, then disables the next
 * button.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.ufk

import app.payment.model.PaymentData

internal fun UfkPresenter.firstAttachData(value: PaymentData) {
    viewState.showTreasuryInfo(
        value.treasury.dstAccount,
        value.treasury.dstBankName,
        value.treasury.dstBic,
        value.treasury.dstBankCs
    )
    // This runs after the details are shown, so the next button ends up disabled.
    viewState.setNextEnabled(false)
}

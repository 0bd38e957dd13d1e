/*
 * Sets a changed partner KPP on the draft, emits the draft to invoiceFlow, then updates the button
 * state on the main context.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create

import app.util.AppUtils

/**
 * Coroutine launch implementation
 * Part of CreateInvoicePresenter
 */

internal suspend fun CreateInvoicePresenter.enterKppCoroutine(kpp: String) {
    if (draftInvoice?.partnerKpp == kpp) return
    val invoice = draftInvoice ?: return
    invoice.partnerKpp = kpp
    invoiceFlow().emit(invoice)
    AppUtils.withMainContext {
        updateButtonState()
    }
}

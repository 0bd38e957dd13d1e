/*
 * Writes a changed number into the draft invoice, emits it and refreshes the buttons on the main
 * thread.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create

import app.util.AppUtils

internal suspend fun CreateInvoicePresenter.setNumberInvoice(number: String) {
    // An unchanged number emits nothing.
    if (draftInvoice?.number == number) return
    val invoice = draftInvoice ?: return
    invoice.number = number
    invoiceFlow().emit(invoice)
    AppUtils.withMainContext { updateButtonState() }
}

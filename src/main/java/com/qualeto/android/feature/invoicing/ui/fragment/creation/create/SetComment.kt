/*
 * Writes a changed comment into the draft invoice, emits it and refreshes the buttons on the main
 * thread.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create

import app.util.AppUtils

internal suspend fun CreateInvoicePresenter.setComment(comment: String) {
    // Unchanged text emits nothing.
    if (draftInvoice?.comment == comment) return
    val invoice = draftInvoice ?: return
    invoice.comment = comment
    invoiceFlow().emit(invoice)
    AppUtils.withMainContext { updateButtonState() }
}

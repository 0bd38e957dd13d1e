package com.qualeto.android.feature.invoicing.ui.fragment.creation.create

import com.google.android.gms.internal.mlkit_common.z_2

internal suspend fun CreateInvoicePresenter.setComment(comment: String) {
    // Same comment returns early with no emit, and a null draft never emits.
    if (draftInvoice?.comment == comment) return
    val invoice = draftInvoice ?: return
    invoice.comment = comment
    invoiceFlow().emit(invoice)
    z_2.o { updateButtonState() }
}

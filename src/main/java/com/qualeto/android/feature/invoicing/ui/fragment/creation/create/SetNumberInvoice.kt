package com.qualeto.android.feature.invoicing.ui.fragment.creation.create

import com.google.android.gms.internal.mlkit_common.z_2

internal suspend fun CreateInvoicePresenter.setNumberInvoice(number: String) {
    // Same number returns early with no emit, and a null draft never emits.
    if (draftInvoice?.number == number) return
    val invoice = draftInvoice ?: return
    invoice.number = number
    invoiceFlow().emit(invoice)
    z_2.o { updateButtonState() }
}

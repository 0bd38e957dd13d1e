package com.qualeto.android.feature.invoicing.ui.fragment.creation.create

import com.qualeto.android.domain.entity.invoicing.InvoiceMapper
import java.util.Date

/**
 * Coroutine launch implementation
 * Part of CreateInvoicePresenter
 */

internal suspend fun CreateInvoicePresenter.copyInvoiceCoroutine() {
    val holder = invoiceHolder
    // Nothing is emitted when the holder has no invoice.
    val invoice = holder.invoice ?: return
    val flow = invoiceFlow()
    val createObject = InvoiceMapper.fromInvoice(invoice)
    // Only a copy, not an edit, gets today's date and a bumped number.
    if (!holder.isEditMode) {
        createObject.date = Date()
        // A copy gets the next number when the current one is numeric
        createObject.number?.toIntOrNull()?.let { createObject.number = (it + 1).toString() }
    }
    flow.emit(createObject)
}

/*
 * Pushes the fields of a CreateInvoiceObject into the presenter's viewState and sets the
 * presenter's counterparty-check and validation flags from the partner fields. Both flags are set
 * before checkCounterparty and updateButtonState run.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create

import com.qualeto.android.domain.entity.invoicing.CreateInvoiceObject
import app.packageinfo.AppUtils

/**
 * Coroutine launch implementation
 * Part of CreateInvoicePresenter
 */

internal fun CreateInvoicePresenter.applyInvoiceToView(invoice: CreateInvoiceObject) {
    val number = invoice.number
    val partnerName = invoice.partnerName
    viewState.showComment(number.orEmpty())

    val partnerInn = invoice.partnerInn
    // True only for a 10- or 12-character INN, so length 11 or a null INN gives false.
    counterpartyCheckEnabled = partnerInn?.let {
        partnerInn.length == 12 || partnerInn.length == 10
    } ?: false

    // True for a null or blank KPP, or for exactly 9 characters; an 8-character KPP gives false.
    validationEnabled = invoice.partnerKpp.isNullOrBlank() ||
            invoice.partnerKpp?.length == 9

    val textLength = partnerName?.trim()?.length ?: 0
    if (textLength > 160) {
        viewState.closeScreen()
    }

    viewState.showCounterpartyDetails(
        partnerName.orEmpty(),
        invoice.partnerInn.orEmpty(),
        invoice.partnerKpp.orEmpty()
    )

    checkCounterparty()
    viewState.setDescription(invoice.comment.orEmpty())

    if (invoiceHolder.isEditMode) {
        viewState.setWithSign(false)
    } else {
        updateButtonState()
    }


    // Hands the view a fresh ArrayList built from each product's copy(), not the invoice's own
    // list.
    viewState.showProducts(ArrayList(invoice.products.map { it.copy() }))
    viewState.setNumber(AppUtils.formatDate(invoice.date, "dd.MM.yyyy"))

    // Shown when withSign is set, or when there is neither a sign nor a stamp, because && binds
    // tighter than ||.
    viewState.setSignVisible(invoice.withSign || !invoice.hasSign && !invoice.hasStamp)

    updateButtonState()
}

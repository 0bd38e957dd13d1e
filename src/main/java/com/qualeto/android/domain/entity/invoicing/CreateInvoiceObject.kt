/*
 * Holds the editable state of an invoice being created; InvoiceMapper fills it from an existing
 * Invoice, and products reuses Invoice.Product in a mutable list.
 */
package com.qualeto.android.domain.entity.invoicing

import java.util.Date

data class CreateInvoiceObject (
    var number: String? = null,
    var date: Date = Date(),
    var comment: String? = null,
    val withSign: Boolean = true,
    val hasStamp: Boolean = false,
    val hasSign: Boolean = false,
    val partnerId: String? = null,
    val partnerName: String? = null,
    var partnerInn: String? = null,
    var partnerKpp: String? = null,
    val products: MutableList<Invoice.Product> = mutableListOf()
)

/*
 * Turns an Invoice into an editable CreateInvoiceObject, copying partner fields and copying
 * products into a new mutable list, and derives the three signature flags.
 */
package com.qualeto.android.domain.entity.invoicing

object InvoiceMapper {
    /**
     * withSign is true if either file id exists; hasStamp and hasSign follow their own id; null
     * signatures makes all three false.
     */
    fun fromInvoice(invoice: Invoice): CreateInvoiceObject {
        return CreateInvoiceObject(
                number = invoice.number,
                date = invoice.date,
                comment = invoice.comment,
                partnerId = invoice.partner.id,
                partnerInn = invoice.partner.inn,
                partnerKpp = invoice.partner.kpp,
                partnerName = invoice.partner.name,
                products = invoice.products.toMutableList(),
                withSign = invoice.signatures?.let {
                    (it.stampFileId != null || it.signatureFileId != null)
                }
                        ?: false,
                hasStamp = invoice.signatures?.stampFileId?.let {
            true
        } ?: false,
                hasSign = invoice.signatures?.signatureFileId?.let {
            true
        } ?: false
        )
    }
}

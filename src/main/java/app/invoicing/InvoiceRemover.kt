/*
 * Contract for removing an invoice by an id that may be null.
 */
package app.invoicing

interface InvoiceRemover {
    suspend fun removeInvoice(invoiceId: String?): Any
}

/*
 * Contract for loading an invoice by an id that may be null.
 */
package app.invoicing

interface InvoiceLoader {
    suspend fun loadInvoice(invoiceId: String?): Any
}

/*
 * Contract for deleting an invoice by id, returning a serializable result.
 */
package app.invoicing

import java.io.Serializable

interface InvoiceDeleter {
    suspend fun deleteInvoice(invoiceId: String): Serializable
}

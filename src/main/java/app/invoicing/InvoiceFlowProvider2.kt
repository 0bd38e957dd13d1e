/*
 * Contract for observing invoice state as a StateFlow, selected by an optional id.
 */
package app.invoicing

import kotlinx.coroutines.flow.StateFlow

interface InvoiceFlowProvider2 {
    fun observeInvoice(invoiceId: String?): StateFlow<*>
}

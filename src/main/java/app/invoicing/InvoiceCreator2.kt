/*
 * Contract for creating an invoice between two invoice ids at a given currency and rate.
 */
package app.invoicing

import java.math.BigDecimal

interface InvoiceCreator2 {
    suspend fun createInvoice(
        sourceInvoiceId: String,
        targetInvoiceId: String,
        amount: BigDecimal,
        currencyIso: String,
        rate: Double,
        delayMinutes: Int?
    ): Any
}

/*
 * Creates the invoice by passing every argument unchanged to repository.createReplenishment and
 * returning its result; a null result from the repository throws NullPointerException instead of
 * being returned.
 */
package app.invoicing

import app.payment.api.PaymentRepository
import java.math.BigDecimal

class InvoiceCreatorImpl2(
    private val repository: PaymentRepository
) : InvoiceCreator2 {
    override suspend fun createInvoice(
        sourceInvoiceId: String,
        targetInvoiceId: String,
        amount: BigDecimal,
        currencyIso: String,
        rate: Double,
        delayMinutes: Int?
    ): Any = repository.createReplenishment(
        sourceInvoiceId = sourceInvoiceId,
        targetInvoiceId = targetInvoiceId,
        amount = amount,
        currencyIso = currencyIso,
        rate = rate,
        delayMinutes = delayMinutes
    )!!
}

/*
 * Passes both flags to repository.checkRestrictions and returns its result, throwing
 * NullPointerException if that result is null.
 */
package app.invoicing

import app.payment.api.PaymentRepository

class InvoiceOptionsSetterImpl(
    private val repository: PaymentRepository
) : InvoiceOptionsSetter {
    override suspend fun setOptions(withStamp: Boolean, withSign: Boolean): Any =
        repository.checkRestrictions(withStamp, withSign)!!
}

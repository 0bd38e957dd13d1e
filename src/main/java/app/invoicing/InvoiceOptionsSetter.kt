/*
 * Contract for setting whether an invoice carries a stamp and a signature.
 */
package app.invoicing

interface InvoiceOptionsSetter {
    suspend fun setOptions(withStamp: Boolean, withSign: Boolean): Any
}

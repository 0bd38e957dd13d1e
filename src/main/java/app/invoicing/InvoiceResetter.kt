/*
 * Synchronous action with no input and no result.
 */
package app.invoicing

interface InvoiceResetter {
    operator fun invoke()
}

/*
 * Suspend action with no input, reporting only success or failure as a Result.
 */
package app.invoicing

import app.crypto.result.Result

interface InvoiceCreator {
    suspend operator fun invoke(): Result<Unit>
}

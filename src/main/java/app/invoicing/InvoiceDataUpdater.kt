/*
 * Suspend action taking data and id strings, reporting success or failure.
 */
package app.invoicing

import app.crypto.result.Result

interface InvoiceDataUpdater {
    suspend operator fun invoke(data: String, id: String): Result<Unit>
}

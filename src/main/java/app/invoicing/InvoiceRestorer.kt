/*
 * Suspend action that restores an invoice by id and list index, returning the Invoice.
 */
package app.invoicing

import app.crypto.result.Result
import com.qualeto.android.domain.entity.invoicing.Invoice

interface InvoiceRestorer {
    suspend operator fun invoke(
        invoiceId: String,
        index: Int
    ): Result<Invoice>
}

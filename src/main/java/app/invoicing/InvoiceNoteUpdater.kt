package app.invoicing

import app.crypto.result.Result
import app.model2.Partner

interface InvoiceNoteUpdater {
    /**
     * Searches the partners the client invoiced by name or INN.
     */
    suspend operator fun invoke(note: String): Result<List<Partner>>
}

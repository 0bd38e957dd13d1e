package app.invoicing

import app.crypto.result.Result
import com.qualeto.android.domain.entity.invoicing.Invoice

interface InvoiceCreationStarter {
    /**
     * accountId is the only input; the outcome comes back as the created Invoice.
     */
    suspend fun startInvoiceCreation(accountId: String?): Result<Invoice>
}

/*
 * Loads an invoice via repository.loadCommission and, on success, reinserts it into the list in
 * repository.accountsFlow at index. The load's Result is returned as is, so a failure leaves the
 * list unchanged.
 */
package app.invoicing

import app.crypto.result.Result
import app.payment.api.PaymentRepository
import com.qualeto.android.domain.entity.invoicing.Invoice
import kotlinx.coroutines.flow.MutableStateFlow

internal class RestoreInvoiceUseCase(
    private val repository: PaymentRepository
) : InvoiceRestorer {
    override suspend fun invoke(invoiceId: String, index: Int): Result<Invoice> {
        val result = repository.loadCommission(invoiceId) as Result<Invoice>
        if (result is Result.Success) {
            val invoice = result.data as Invoice
            repository.loadOperationStatus(null)
            val invoicesFlow = repository.accountsFlow as MutableStateFlow<List<Invoice>?>
            val invoices = invoicesFlow.value
            // Put the restored invoice back at its former position unless the list is empty
            if ((invoices?.size != 0) && index != -1) {
                invoicesFlow.value = invoicesFlow.value
                    ?. toMutableList ()
                    ?. apply {
                        // An index past the end appends: with 3 items, index 5 adds at position 3,
                        // while index 1 inserts there and shifts the later items.
                        if (index >= size) add(invoice) else add(
                            index,
                            invoice
                        )
                    }
            }
        }
        return result
    }
}

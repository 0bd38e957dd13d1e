/*
 * Merges optional date, signature, stamp and product values into the invoice draft in
 * repository.currenciesFlow. It replaces the whole object through copy, so StateFlow collectors
 * see a single update.
 */
package app.invoicing

import app.payment.api.PaymentRepository
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.android.domain.entity.invoicing.CreateInvoiceObject
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Date

internal class NewInvoiceDataSetUseCase(
    private val repository: PaymentRepository
) : InvoiceFilterer {
    override suspend fun filter(
        withSign: Boolean?,
        hasStamp: Boolean?,
        hasSign: Boolean?,
        date: Date?,
        products: List<Invoice.Product>?
    ) {
        val invoiceFlow = repository.currenciesFlow as MutableStateFlow<CreateInvoiceObject>
        // Each null argument keeps the current field: for example, withSign = true with the rest
        // null changes only withSign. Products are copied into a new mutable list.
        invoiceFlow.value = invoiceFlow.value.copy(
            date = date ?: invoiceFlow.value.date,
            withSign = withSign ?: invoiceFlow.value.withSign,
            hasStamp = hasStamp ?: invoiceFlow.value.hasStamp,
            hasSign = hasSign ?: invoiceFlow.value.hasSign,
            products = products?.toMutableList() ?: invoiceFlow.value.products
        )
    }
}

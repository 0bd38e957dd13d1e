/*
 * Adds a product to, or replaces one in, the products of the invoice draft in
 * repository.currenciesFlow.
 */
package app.invoicing

import app.payment.api.PaymentRepository
import com.qualeto.android.domain.entity.invoicing.CreateInvoiceObject
import kotlinx.coroutines.flow.MutableStateFlow
import com.qualeto.android.domain.entity.invoicing.Invoice

internal class SetProductUseCase(
    private val repository: PaymentRepository
) : ProductSetter {
    override suspend fun invoke(product: Invoice.Product, oldProductName: String?) {
        val flow = repository.currenciesFlow as MutableStateFlow<CreateInvoiceObject>
        val invoice = flow.value
        // Copies the list so that the current state's list is not mutated before the new object is
        // set.
        val products = ArrayList(invoice.products)
        val index = products.indexOfFirst { it.id == oldProductName }
        // For example, with ids [a, b] and oldProductName b, b is replaced in place; with
        // oldProductName x, product is appended.
        if (index == -1) products.add(product) else products[index] = product
        flow.value = invoice.copy(products = products)
    }
}

package ui.adapters

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.qualeto.android.domain.entity.invoicing.Invoice
import ui.binding.ItemInvoiceProductBinding

/**
 * Binds a product row of the invoice form: a tap on the row opens the product. This version's
 * row binding holds no remove button, so [onRemove] has no view to sit on.
 */
fun AdapterDelegateViewBindingViewHolder<Invoice.Product, ItemInvoiceProductBinding>.bindProduct(
    onClick: (Invoice.Product) -> Unit,
    @Suppress("UNUSED_PARAMETER") onRemove: (Invoice.Product) -> Unit,
) {
    binding.root.setOnClickListener { onClick(item) }
}

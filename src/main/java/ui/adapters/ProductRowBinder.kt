package ui.adapters

import app.format.AppHelper
import app.model.Currency2 as MoneyFormat
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.qualeto.android.R
import com.qualeto.android.domain.entity.invoicing.Invoice
import ui.binding.ItemInvoiceProductBinding

/**
 * Binds a product row of the invoice form: its name, and its sum with the quantity and unit (with
 * the VAT when the product has one); a tap on the row opens the product. This version's row
 * binding holds no remove button, so [onRemove] has no view to sit on.
 */
fun AdapterDelegateViewBindingViewHolder<Invoice.Product, ItemInvoiceProductBinding>.bindProduct(
    onClick: (Invoice.Product) -> Unit,
    @Suppress("UNUSED_PARAMETER") onRemove: (Invoice.Product) -> Unit,
) {
    binding.root.setOnClickListener { onClick(item) }
    bind {
        binding.nameView.text = item.name
        val sum = AppHelper.formatDecimal(item.sum, MoneyFormat(), 30)
        val quantity = AppHelper.formatBigDecimal(item.quantity)
        binding.descriptionView.text = item.vat?.takeIf { it != 0 }
            ?.let { vat -> getString(R.string.invoice_list__product_desc_vat, sum, vat, AppHelper.formatDecimal(item.ndsSum, MoneyFormat(), 30), quantity, item.unit) }
            ?: getString(R.string.invoice_list__product_desc_no_vat, sum, quantity, item.unit)
    }
}

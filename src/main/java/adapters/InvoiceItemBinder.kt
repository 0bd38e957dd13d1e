package adapters

import app.format.AppHelper
import app.model.Currency2
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.qualeto.android.domain.entity.invoicing.Invoice
import databinding.ItemInvoiceBinding
import java.math.BigDecimal

/**
 * Binds one invoice row of the invoicing list: its number, payer and total. A tap opens the
 * invoice for editing, a long tap copies it into a new one, a tap on the payer opens the payer's
 * invoices.
 */
fun AdapterDelegateViewBindingViewHolder<Invoice, ItemInvoiceBinding>.bindInvoice(
    editInvoicePressed: (Invoice) -> Unit,
    copyInvoicePressed: (Invoice) -> Unit,
    partnerPressed: (String, String) -> Unit
) {
    binding.root.setOnClickListener { editInvoicePressed(item) }
    binding.root.setOnLongClickListener {
        copyInvoicePressed(item)
        true
    }
    binding.partnerText.setOnClickListener { partnerPressed(item.partner.id, item.partner.name) }
    bind {
        binding.numberText.text = item.number
        binding.partnerText.text = item.partner.name
        binding.amountText.text = AppHelper.formatDecimal(item.products.fold(BigDecimal.ZERO) { total, product -> total + product.sum }, Currency2(), 30)
    }
}

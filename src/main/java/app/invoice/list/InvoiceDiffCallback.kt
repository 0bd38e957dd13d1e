/*
 * Tells a RecyclerView diff which entries are the same item and whether their shown content
 * changed, judging invoices field by field and other objects by equals.
 */
package app.invoice.list

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.invoicing.Invoice

class InvoiceDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Two invoices match by id alone, so an edited invoice keeps its row; mixed or non-invoice
     * pairs fall back to equals.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is Invoice && newItem is Invoice) {
            return oldItem.id == newItem.id
        }
        return oldItem == newItem
    }

    /**
     * Any pair that is not two invoices yields false, so such rows always rebind. The two
     * containsAll checks ignore repeats: products [a, a, b] and [a, b] count as the same.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Products are compared as sets, ignoring their order
        return oldItem is Invoice && newItem is Invoice &&
                oldItem.id == newItem.id &&
                oldItem.number == newItem.number &&
                oldItem.date == newItem.date &&
                oldItem.comment == newItem.comment &&
                oldItem.partner == newItem.partner &&
                oldItem.products.containsAll(newItem.products) &&
                newItem.products.containsAll(oldItem.products) &&
                oldItem.invoiceFile == newItem.invoiceFile &&
                oldItem.closingActFile == newItem.closingActFile
    }
}

/*
 * Decides for a DiffUtil-driven list when two invoices are the same entry, by matching id, and
 * when that entry must be redrawn, by comparing each listed field.
 */
package invoice.list

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.invoicing.Invoice

class InvoiceDiffCallback : DiffUtil.ItemCallback<Invoice>() {
    override fun areItemsTheSame(oldItem: Invoice, newItem: Invoice): Boolean = oldItem.id == newItem.id
    /**
     * Products are checked for containment both ways, so order is ignored and so are repeats: [a,
     * a, b] and [b, a] count as equal.
     */
    override fun areContentsTheSame(oldItem: Invoice, newItem: Invoice): Boolean =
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

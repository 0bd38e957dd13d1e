/*
 * Tells DiffUtil how to compare a mixed list of ProgressItem and Invoice.Product entries. Products
 * match by id, and they count as unchanged only when name, price, unit, quantity and vat are all
 * equal. Any two ProgressItem entries match each other.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.invoicing.Invoice

class InvoiceItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            // All ProgressItem items count as one unchanged item, so updates never rebind
            // them.
            oldItem is ProgressItem &&
                newItem is ProgressItem -> true

            // DiffUtil asks this only after areItemsTheSame matched the ids, so id is not checked
            // again here.
            oldItem is Invoice.Product &&
                newItem is Invoice.Product -> oldItem.name == newItem.name &&
                oldItem.price == newItem.price &&
                oldItem.unit == newItem.unit &&
                oldItem.quantity == newItem.quantity &&
                oldItem.vat == newItem.vat

            else -> false
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is ProgressItem &&
                newItem is ProgressItem -> true

            // A pair of mixed types, or of any other type, never matches, so DiffUtil treats it as
            // a removal plus an insertion.
            oldItem is Invoice.Product &&
                newItem is Invoice.Product -> oldItem.id == newItem.id

            else -> false
        }
    }
}

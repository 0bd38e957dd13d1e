package ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.invoicing.Invoice

class ProductDiffCallback : DiffUtil.ItemCallback<Invoice.Product>() {
    /**
     * Identity rests on id alone, so two products with equal ids are treated as the same row.
     */
    override fun areItemsTheSame(oldItem: Invoice.Product, newItem: Invoice.Product): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Only these five fields count as a content change. A difference in any other field does not
     * rebind the row.
     */
    override fun areContentsTheSame(oldItem: Invoice.Product, newItem: Invoice.Product): Boolean {
        return oldItem.name == newItem.name &&
                oldItem.price == newItem.price &&
                oldItem.unit == newItem.unit &&
                oldItem.quantity == newItem.quantity &&
                oldItem.vat == newItem.vat
    }
}

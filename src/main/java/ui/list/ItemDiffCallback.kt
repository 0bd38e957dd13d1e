/*
 * Compares Partner rows for DiffUtil: two items are the same row when inn and kpp both match, and
 * unchanged only when name matches too, so a renamed partner is redrawn in place.
 */
package ui.list

import androidx.recyclerview.widget.DiffUtil
import app.model2.Partner

class ItemDiffCallback: DiffUtil.ItemCallback<Partner>() {

    override fun areItemsTheSame(
        oldItem: Partner,
        newItem: Partner
    ): Boolean {
       return oldItem.inn == newItem.inn
               && oldItem.kpp == newItem.kpp
    }

    override fun areContentsTheSame(
        oldItem: Partner,
        newItem: Partner
    ): Boolean {
        return oldItem.name == newItem.name
                && oldItem.kpp == newItem.kpp
                && oldItem.inn == newItem.inn
    }

}

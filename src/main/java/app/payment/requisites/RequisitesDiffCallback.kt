/*
 * Tells DiffUtil that two Requisites are the same row when their names match, and unchanged when
 * id, value, hint and note all match.
 */
package app.payment.requisites

import androidx.recyclerview.widget.DiffUtil

class RequisitesDiffCallback : DiffUtil.ItemCallback<Requisites>() {

    /**
     * Two null names also count as the same row.
     */
    override fun areItemsTheSame(oldItem: Requisites, newItem: Requisites): Boolean =
        oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: Requisites, newItem: Requisites): Boolean =
        oldItem.id == newItem.id &&
            oldItem.value == newItem.value &&
            oldItem.hint == newItem.hint &&
            oldItem.note == newItem.note
}

/*
 * Tells DiffUtil that operations are the same row when ids match, and that the content changed
 * only when the ready flag changed.
 */
package app.checkable

import androidx.recyclerview.widget.DiffUtil
import app.events.model.PaymentOperation

class SelectionDiffCallback : DiffUtil.ItemCallback<PaymentOperation>() {

    override fun areContentsTheSame(
        oldItem: PaymentOperation,
        newItem: PaymentOperation,
    ) = oldItem.ready == newItem.ready

    override fun areItemsTheSame(
        oldItem: PaymentOperation,
        newItem: PaymentOperation,
    ) = oldItem.id == newItem.id
}

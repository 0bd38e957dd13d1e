/*
 * Tells a DiffUtil-based list which of its mixed header and operation entries match, and when a
 * matched entry must be redrawn.
 */
package app.ui.actions

import androidx.recyclerview.widget.DiffUtil

class OperationDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Headers match by title and operations by operationId, so two null titles match; a header
     * never matches an operation, and any other type never matches.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is HeaderItem && newItem is HeaderItem ->
                oldItem.title == newItem.title
            oldItem is OperationItem && newItem is OperationItem ->
                oldItem.operation.operationId == newItem.operation.operationId
            else -> false
        }
    }

    /**
     * Only operation entries can count as unchanged, so a matched header is always reported as
     * changed and gets rebound.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is OperationItem && newItem is OperationItem) {
            oldItem.operation.direction == newItem.operation.direction &&
                oldItem.operation.iconUrl == newItem.operation.iconUrl &&
                oldItem.operation.description == newItem.operation.description &&
                oldItem.operation.address == newItem.operation.address &&
                oldItem.created == newItem.created &&
                oldItem.operation.status == newItem.operation.status
        } else {
            false
        }
    }
}

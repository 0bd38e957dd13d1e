/*
 * Tells DiffUtil when two Link entries are the same row and whether that row must be rebound.
 */
package agent.peltaria.ui

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.services.peltaria.Link

class LinkDiffCallback : DiffUtil.ItemCallback<Link>() {
    override fun areContentsTheSame(oldItem: Link, newItem: Link): Boolean {
        // Only these fields are compared, so a change in any other field leaves the row unrebound;
        // a null merchant, operation or amount on both sides counts as equal.
        return (oldItem.status == newItem.status &&
                oldItem.type == newItem.type &&
                oldItem.qrLink == newItem.qrLink &&
                oldItem.qrFileId == newItem.qrFileId &&
                oldItem.merchant?.name == newItem.merchant?.name &&
                oldItem.referenceOperation?.id == newItem.referenceOperation?.id &&
                oldItem.amount?.value == newItem.amount?.value)
    }

    /**
     * Identity is the id alone, so an updated Link with the same id is treated as a moved or
     * changed row, not a new one.
     */
    override fun areItemsTheSame(oldItem: Link, newItem: Link): Boolean = oldItem.id == newItem.id
}

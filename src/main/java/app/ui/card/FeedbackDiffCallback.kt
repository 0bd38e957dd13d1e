/*
 * Tells the list differ how to compare feedback quality items: items with the same type count as
 * the same entry, which is redrawn only when its name, type, animation icon or selection differs.
 */
package app.ui.card

import androidx.recyclerview.widget.DiffUtil
import app.advisor.QualityObject

class FeedbackDiffCallback : DiffUtil.ItemCallback<QualityObject>() {
    override fun areContentsTheSame(oldItem: QualityObject, newItem: QualityObject): Boolean {
        return oldItem.name == newItem.name &&
            oldItem.type == newItem.type &&
            oldItem.iconAnimation == newItem.iconAnimation &&
            oldItem.isSelected == newItem.isSelected
    }

    override fun areItemsTheSame(oldItem: QualityObject, newItem: QualityObject): Boolean {
        return oldItem.type == newItem.type
    }
}

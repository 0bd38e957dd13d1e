/*
 * DiffUtil callback for AnswerObject lists: items count as the same when pointText and pointIcon
 * match, and as unchanged when they are fully equal.
 */
package app.ui.list

import androidx.recyclerview.widget.DiffUtil
import app.advisor.AnswerObject

internal class ItemDiffCallback : DiffUtil.ItemCallback<AnswerObject>() {

    override fun areItemsTheSame(
        oldItem: AnswerObject,
        newItem: AnswerObject
    ): Boolean {
        return oldItem.pointText == newItem.pointText && oldItem.pointIcon == newItem.pointIcon
    }

    override fun areContentsTheSame(
        oldItem: AnswerObject,
        newItem: AnswerObject
    ): Boolean {
        // Uses AnswerObject's equals, so any difference it detects marks the matched item as
        // changed.
        return oldItem == newItem
    }
}

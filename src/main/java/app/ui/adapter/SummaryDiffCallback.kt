/*
 * Treats two Code entries as one item only when code, description and title all match. Once they
 * match, equals decides whether the row's contents changed and need rebinding.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.model3.Code

class SummaryDiffCallback : DiffUtil.ItemCallback<Code>() {

    override fun areItemsTheSame(oldItem: Code, newItem: Code): Boolean {
        return (oldItem.code == newItem.code &&
                oldItem.description == newItem.description &&
                newItem.title == oldItem.title)
    }

    override fun areContentsTheSame(oldItem: Code, newItem: Code): Boolean {
        return oldItem.equals(newItem)
    }

}

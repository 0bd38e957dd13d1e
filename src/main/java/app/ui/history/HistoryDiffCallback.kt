/*
 * Decides how DiffUtil matches and compares RequisitesItem entries in the history list.
 */
package app.ui.history

import androidx.recyclerview.widget.DiffUtil

import app.requisites.model.RequisitesItem

internal class HistoryDiffCallback : DiffUtil.ItemCallback<RequisitesItem>() {

    override fun areItemsTheSame(oldItem: RequisitesItem, newItem: RequisitesItem): Boolean {
        return oldItem.title == newItem.title &&
            oldItem.value == newItem.value &&
            oldItem.hint == newItem.hint
    }

    /**
     * Called only for matched items, so title, value and hint are already equal, and only copyable
     * and tag are checked.
     */
    override fun areContentsTheSame(oldItem: RequisitesItem, newItem: RequisitesItem): Boolean =
        oldItem.copyable == newItem.copyable && oldItem.tag == newItem.tag
}

/*
 * Compares integration entries for list diffing. Entries are matched by code, and a matched entry
 * is redrawn only when its status changes.
 */
package app.ui.factory

import account.integration.IntegrationEntry
import androidx.recyclerview.widget.DiffUtil

class ListItemDiffCallback: DiffUtil.ItemCallback<IntegrationEntry>() {
    override fun areContentsTheSame(oldItem: IntegrationEntry, newItem: IntegrationEntry): Boolean = newItem.status == oldItem.status

    override fun areItemsTheSame(oldItem: IntegrationEntry, newItem: IntegrationEntry): Boolean = newItem.code == oldItem.code
}

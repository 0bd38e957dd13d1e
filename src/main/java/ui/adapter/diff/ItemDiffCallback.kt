/*
 * Tells DiffUtil how counterparty rows compare. A row keeps its identity while dstName, dstInn and
 * dstKpp all match. It is redrawn when lastQuery or isNeedShowKpp changes.
 */
package ui.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import counterparty.CounterPartyItem

class ItemDiffCallback : DiffUtil.ItemCallback<CounterPartyItem>() {
    override fun areItemsTheSame(
        oldItem: CounterPartyItem,
        newItem: CounterPartyItem,
    ): Boolean {
        return oldItem.dstName == newItem.dstName &&
                oldItem.dstInn == newItem.dstInn &&
                oldItem.dstKpp == newItem.dstKpp
    }

    override fun areContentsTheSame(
        oldItem: CounterPartyItem,
        newItem: CounterPartyItem,
    ): Boolean {
        // DiffUtil calls this only for rows already matched in areItemsTheSame, so the identity
        // fields are not compared again.
        return oldItem.lastQuery == newItem.lastQuery &&
                oldItem.isNeedShowKpp == newItem.isNeedShowKpp
    }
}

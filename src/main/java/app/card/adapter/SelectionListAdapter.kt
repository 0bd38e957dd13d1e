/*
 * Shows LandaRixInfo.Point items in a diffing list adapter whose single delegate inflates
 * CardBanBinding rows through the shared InflaterFactory.
 */
package app.card.adapter

import androidx.recyclerview.widget.DiffUtil
import app.adapter.DiffDelegationAdapter
import app.card.CardBanBinding
import app.landarix.LandaRixInfo
import app.ui.factory.ListItemTypeMatcher
import app.ui.listeners.ItemInitializer
import app.ui.store.DelegateAdapter

class SelectionListAdapter : DiffDelegationAdapter<LandaRixInfo.Point>(object : DiffUtil.ItemCallback<LandaRixInfo.Point>() {
    override fun areItemsTheSame(oldItem: LandaRixInfo.Point, newItem: LandaRixInfo.Point): Boolean {
        // Identity is title plus icon, so a point whose other fields change is rebound in place
        // rather than removed and reinserted.
        return oldItem.title == newItem.title &&
            oldItem.pointIcon == newItem.pointIcon
    }

    override fun areContentsTheSame(oldItem: LandaRixInfo.Point, newItem: LandaRixInfo.Point): Boolean {
        // Any difference seen by the Point type's equals triggers a rebind of the row.
        return oldItem == newItem
    }
}) {
    init {
        delegates.addDelegate(
            DelegateAdapter<LandaRixInfo.Point, LandaRixInfo.Point, CardBanBinding>(
                { inflater, parent -> CardBanBinding.inflate(inflater, parent, false) },
                ListItemTypeMatcher(3, 4),
                ItemInitializer(8),
                InflaterFactory.FACTORY
            )
        )
    }
}

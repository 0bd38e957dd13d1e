package ui.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import counterparty.CounterPartyItem

/**
 * Item identity and content rules come from the supplied callback.
 */
class ItemListAdapter(callback: DiffUtil.ItemCallback<CounterPartyItem>?) :
    AsyncListDifferDelegationAdapter<CounterPartyItem>(callback!!) {
    // The counterparty search adds its row delegate from outside (the base class keeps the manager protected).
    val delegatesManager: AdapterDelegatesManager<List<CounterPartyItem>> get() = super.delegatesManager

    // Not usable: always throws before the adapter is created.
    constructor() : this(throw NullPointerException())
}

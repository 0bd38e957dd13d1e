package ui.list

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.model2.Partner
import androidx.recyclerview.widget.DiffUtil

/**
 * Whether items match and whether they need rebinding is decided by the passed callback, e.g.
 * ItemDiffCallback.
 */
class ItemListAdapter(
    diffCallback: DiffUtil.ItemCallback<Partner>
) :
    AsyncListDifferDelegationAdapter<Partner>(diffCallback) {
    // The search screen adds its row delegate from outside (the base class keeps the manager protected).
    val delegatesManager: AdapterDelegatesManager<List<Partner>> get() = super.delegatesManager
}

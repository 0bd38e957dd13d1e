package app.list

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.model3.PeltariaMainItem

/**
 * Item comparison comes from the caller, for example ServiceItemDiffCallback.
 */
class ItemListAdapter(itemDiffer: DiffUtil.ItemCallback<PeltariaMainItem>) : AsyncListDifferDelegationAdapter<PeltariaMainItem>(itemDiffer) {
    // The screen that builds this adapter adds its delegates from outside.
    val delegatesManager: AdapterDelegatesManager<List<PeltariaMainItem>> get() = super.delegatesManager
}

package app.list

import androidx.recyclerview.widget.DiffUtil
import app.adapter.ListAdapter
import app.model3.PeltariaMainItem

/**
 * Item comparison comes from the caller, for example ServiceItemDiffCallback.
 */
class ItemListAdapter(itemDiffer: DiffUtil.ItemCallback<PeltariaMainItem>) : ListAdapter<PeltariaMainItem>(itemDiffer)

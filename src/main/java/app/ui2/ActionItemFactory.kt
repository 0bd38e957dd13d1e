package app.ui2

import app.binding.list.ItemListHolder
import app.ui.store.DelegateViewHolder

/**
 * Row set-up of the list screens (ui.base.BaseScreenFragment): shows a [ParcelableItem] in an item
 * list row, its label as the title, its subtitle beneath and the image at its key (the placeholder
 * while it loads or when it is missing); a tap passes the item's payload to [onClick].
 */
class ActionItemFactory(
    private val placeholderRes: Int,
    private val onClick: (Any?) -> Unit
) : (DelegateViewHolder<ParcelableItem, ItemListHolder>) -> Unit {

    override fun invoke(holder: DelegateViewHolder<ParcelableItem, ItemListHolder>) {
        holder.binding.itemList.setOnClickListener { onClick(holder.getItem().payload) }
        holder.bind {
            val item = holder.getItem()
            holder.binding.itemList.apply {
                setTitle(item.label)
                setMainDescription(item.subtitle)
                loadLeftImage(item.key, placeholderRes)
            }
        }
    }
}

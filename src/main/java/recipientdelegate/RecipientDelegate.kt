package recipientdelegate

import app.requisites.model.RequisitesItem
import app.ui.store.DelegateViewHolder
import databinding.ItemRecipientBinding

/**
 * A found recipient's row in the requisites' recipient search: its name and INN; a tap and a long
 * press hand the row's item (the one bound at that moment) to their callbacks.
 */
fun DelegateViewHolder<RequisitesItem, ItemRecipientBinding>.bindRecipient(
    onClick: (RequisitesItem) -> Unit,
    onLongClick: (RequisitesItem) -> Unit
) {
    bind {
        binding.recipientName.text = getItem().title
        binding.recipientInn.text = getItem().value
    }
    itemView.setOnClickListener { onClick(getItem()) }
    itemView.setOnLongClickListener {
        onLongClick(getItem())
        true
    }
}

package app.ui.listeners

import app.card.CardBanBinding
import app.landarix.LandaRixInfo
import app.ui.helpers.ImageLoader
import app.ui.store.DelegateViewHolder

/**
 * Row set-up of the safe-environment points list (SelectionListAdapter): every bind shows the
 * point's icon and title in the row's card label. kind is the set-up variant the adapter names.
 */
class ItemInitializer(val kind: Int) : (DelegateViewHolder<LandaRixInfo.Point, CardBanBinding>) -> Unit {

    override fun invoke(holder: DelegateViewHolder<LandaRixInfo.Point, CardBanBinding>) {
        holder.bind {
            val card = holder.binding.ban.binding
            val point = holder.getItem()
            ImageLoader.load(card.icon, point.pointIcon, imageTransformation = null)
            card.text.text = point.title
        }
    }
}

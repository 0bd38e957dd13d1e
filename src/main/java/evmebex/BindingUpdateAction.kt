/*
 * Fills a row from its holder's item: type 0 binds a bank row, and any other type binds a title
 * row.
 */
package evmebex

import android.view.View
import app.flow.ItemBankBinding
import app.ui.store.DelegateViewHolder
import app.binding.list.ListItemBinding
import app.sbp.SbpBankInfo
import app.ui.helpers.ImageLoader

class BindingUpdateAction(val holder: DelegateViewHolder<*, *>, val type: Int) : (List<Any>) -> Unit
{
    override fun invoke(payload: List<Any>) {
        when(type)
        {
            0->{
                (holder.binding as ItemBankBinding).apply {
                    val bankInfo = holder.item as SbpBankInfo
                    name.text = bankInfo.name
                    // The badge shows only when active is true; false and null both hide it.
                    activeBadge.visibility = if (bankInfo.active == true) View.VISIBLE else View.GONE
                    ImageLoader.load(itemIcon, bankInfo.icon)
                }
            }
            else ->{
                val binding = holder.binding as ListItemBinding
                // Assumes the item is a CharSequence; the list adapter routes only String items to
                // this type.
                binding.title.text = holder.item as CharSequence
            }
        }

    }
}

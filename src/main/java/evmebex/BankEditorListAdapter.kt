/*
 * Runs an async-diffed list that mixes String titles and SbpBankInfo banks and registers one
 * delegate per kind. Each delegate binds through BindingUpdateAction, with type 1 for titles and 0
 * for banks.
 */
package evmebex

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import androidx.recyclerview.widget.DiffUtil
import app.flow.ItemBankBinding
import app.ui.store.DelegateAdapter as BindingListDelegate
import app.binding.list.ListItemBinding
import app.sbp.SbpBankInfo

class BankEditorListAdapter:AsyncListDifferDelegationAdapter<Any>(object : DiffUtil.ItemCallback<Any>()
    {
        override fun areItemsTheSame(p0: Any, p1: Any): Boolean
        {
            // Two banks match by bankId; any pair where either item is not a bank, such as two
            // titles, counts as the same item.
            return if (p1 is SbpBankInfo && p0 is SbpBankInfo) p1.bankId == p0.bankId else true
        }
        override fun areContentsTheSame(p0: Any, p1: Any): Boolean
        {
            // Non-bank pairs always differ in content, so a title row is rebound whenever the
            // differ compares it.
            return p1 is SbpBankInfo && p0 is SbpBankInfo && p1.active == p0.active && p1.name == p0.name && p1.icon == p0.icon
        }

    }){

    init {
        delegatesManager.addDelegate(
            BindingListDelegate<Any, Any, ListItemBinding>(
                { inflater, parent -> ListItemBinding.inflate(inflater, parent, false) },
                { item, _, _ -> item is String },
                { bind(BindingUpdateAction(this, 1)) },
                InflaterSupplier
            )
        )

        delegatesManager.addDelegate(
            BindingListDelegate<Any, Any, ItemBankBinding>(
                { inflater, parent -> ItemBankBinding.inflate(inflater, parent, false) },
                { item, _, _ -> item is SbpBankInfo },
                { bind(BindingUpdateAction(this, 0)) },
                InflaterProvider
            )
            )
    }
}

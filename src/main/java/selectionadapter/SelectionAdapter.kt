/*
 * Shows the bank accounts of one account-selection category as rows. The base adapter diffs each
 * new item list with the given callback, and the single delegate registered in init inflates,
 * binds and wires the click of every row.
 */
package selectionadapter

import adapter.LayoutInflaterProvider
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.AccountItemBinding
import app.ui.store.DelegateAdapter
import app.ui.views.TypePredicate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.core.ui.widget.account.AccountItem
import listeners.SelectionListener

/** The accounts of one category of the account selection list; a tapped row goes to [listener]. */
class SelectionAdapter(
    diffCallback: DiffUtil.ItemCallback<BankAccount>,
    listener: SelectionListener,
    type: AccountSelectionType
) : AsyncListDifferDelegationAdapter<BankAccount>(diffCallback) {

    init {
        delegatesManager.addDelegate(
            DelegateAdapter<BankAccount, BankAccount, AccountItemBinding>(
                { inflater, parent -> AccountItemBinding(inflater.inflate(2131558759, parent, false) as AccountItem) },
                TypePredicate(3, 3),
                {
                    // type is the one passed to the constructor, so all rows show accounts for the
                    // same selection type. The click listener captures this row's account at bind
                    // time, so a recycled row reports the account it was last bound to.
                    bind {
                        val account = getItem()
                        binding.item.bind(account, type)
                        binding.item.setOnClickListener { listener.onAccountSelected(account) }
                    }
                },
                LayoutInflaterProvider
            )
        )
    }
}

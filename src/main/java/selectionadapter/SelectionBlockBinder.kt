/*
 * Fills one category block of the account selection list with that category's bank accounts,
 * through a nested SelectionAdapter that shares the outer listener and selection type.
 */
package selectionadapter

import app.ui.binding.ScreenBinding
import app.ui.store.DelegateViewHolder
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import listeners.SelectionListener

/** Binds one category block of the account selection list: its accounts in the block's list. */
class SelectionBlockBinder(
    private val listener: SelectionListener,
    private val type: AccountSelectionType
) : (DelegateViewHolder<PaymentForms.Category, ScreenBinding>) -> Unit {

    override fun invoke(holder: DelegateViewHolder<PaymentForms.Category, ScreenBinding>) {
        // One adapter is made per invoke and set on that holder's list; the block given to
        // holder.bind reads getItem() when it runs, so it hands the adapter the accounts of
        // whichever category the holder then shows.
        val adapter = SelectionAdapter(SelectionDiffCallback(), listener, type)
        holder.binding.list.adapter = adapter
        holder.bind { adapter.items = holder.getItem().bankAccountList }
    }
}

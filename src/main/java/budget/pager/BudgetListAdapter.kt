/*
 * Displays string pairs in a RecyclerView, with the base class's async list differ computing each
 * update off the main thread. A single row delegate, registered in init, binds rows through
 * BudgetRowBinder using this adapter and the listener, and new lists arrive through submitList.
 */
package budget.pager

import androidx.recyclerview.widget.DiffUtil
import app.binding.common.CommonItemBinding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.payment.model.StringPairParcel
import app.ui.binding.ContentTypePredicate
import app.ui.binding.ViewBindingFactory
import app.ui.store.DelegateAdapter

class BudgetListAdapter(
    val columns: Int,
    listener: (StringPairParcel) -> Unit,
) : AsyncListDifferDelegationAdapter<StringPairParcel>(
    object : DiffUtil.ItemCallback<StringPairParcel>() {

        override fun areContentsTheSame(oldItem: StringPairParcel, newItem: StringPairParcel): Boolean {
            return oldItem.second == newItem.second && newItem.first == oldItem.first
        }

        /**
         * Rows are matched by first only, so ("a","1") replaced by ("a","2") counts as one changed
         * row that is rebound in place, not removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: StringPairParcel, newItem: StringPairParcel): Boolean {
            return oldItem.first == newItem.first
        }
    }
) {

    // One delegate is registered, built with this adapter and the listener: the row binding
    // (ViewBindingFactory 7) for every pair (ContentTypePredicate 3).
    init {
        delegatesManager.addDelegate(
            DelegateAdapter<StringPairParcel, StringPairParcel, CommonItemBinding>(
                { inflater, parent -> ViewBindingFactory(7)(inflater, parent) as CommonItemBinding },
                { item, _, _ -> ContentTypePredicate(3, 3)(item, null, null) == true },
                BudgetRowBinder(this, listener),
                BudgetInflaterFactory,
            )
        )
    }

    /** Shows [list] (diffed against the rows shown). */
    fun submitList(list: List<StringPairParcel>) = setItems(list)
}

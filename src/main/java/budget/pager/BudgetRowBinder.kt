package budget.pager

import app.binding.common.CommonItemBinding
import app.payment.model.StringPairParcel
import app.ui.store.DelegateViewHolder

/**
 * Sets up a row of a [BudgetListAdapter] list (a payer status, a reason, a document type): one text
 * with the item's code and name on the adapter's background; a tap hands the item to the listener.
 */
internal class BudgetRowBinder(
    private val adapter: BudgetListAdapter,
    private val listener: (StringPairParcel) -> Unit,
) : (DelegateViewHolder<StringPairParcel, CommonItemBinding>) -> Unit {

    override fun invoke(holder: DelegateViewHolder<StringPairParcel, CommonItemBinding>) {
        holder.binding.root.setBackgroundResource(adapter.columns)
        holder.binding.root.setOnClickListener { listener(holder.getItem()) }
        holder.bind {
            val item = holder.getItem()
            holder.binding.title.text = holder.getString(2132017775, item.first.orEmpty(), item.second.orEmpty())
        }
    }
}

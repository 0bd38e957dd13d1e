package app.dispatch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesTitle

/**
 * The list of the business account requisites screen: RequisitesFragment registers one delegate
 * per kind of row in [delegatesManager] and hands the rows to setItems.
 */
class RequisitesAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>,
    val delegates: AdapterDelegatesManager<List<Any>> = AdapterDelegatesManager(),
) : AsyncListDifferDelegationAdapter<Any>(diffCallback, delegates) {
    val delegatesManager get() = delegates
}

/** Rows are the same when they are equal (the rows are data classes). */
class RequisitesItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}

/** The title row's delegate takes RequisitesTitle items. */
class TitleTypeMatcher(arity: Int, private val kind: Int) : (Any, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any, items: List<Any>, position: Int) = item is RequisitesTitle
}

/** Rows are inflated with their parent's context (and theme). */
object TitleViewInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}

/*
 * Shows Requisites rows in a RecyclerView. Updates are diffed off the main thread with
 * RequisitesDiffCallback, and one view-binding delegate writes each item's value into its row.
 */
package app.payment.requisites

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualeto.android.databinding.ItemRequisiteNewBinding

class RequisitesAdapter : AsyncListDifferDelegationAdapter<Requisites>(RequisitesDiffCallback()) {


    init {
        // The type check always holds, so this delegate takes every item in the list.
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<Requisites, Requisites, ItemRequisiteNewBinding>(
                { inflater, parent -> ItemRequisiteNewBinding.inflate(inflater, parent, false) },
                { item, _, _ -> item is Requisites },
                RequisitesInflaterFactory,
                {
                    bind {
                        binding.requisitesValue.text = item.value
                    }
                },
            )
        )
    }
}

package app.payment.requisites

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as ListAdapter
import app.adapter.binding.ViewBindingListDelegate
import com.qualeto.android.databinding.ItemRequisiteNewBinding

class RequisitesAdapter : ListAdapter<Requisites>(RequisitesDiffCallback()) {


    init {
        differ.addDelegate(
            ViewBindingListDelegate<Requisites, Requisites, ItemRequisiteNewBinding>(
                { inflater, parent -> ItemRequisiteNewBinding.inflate(inflater, parent, false) },
                { item, _, _ -> item is Requisites },
                {
                    // Only value is bound, so rows are redrawn when value changes; a null value
                    // leaves the text empty.
                    bind {
                        binding.requisitesValue.text = item.value
                    }
                },
                RequisitesInflaterFactory
            )
        )
    }
}

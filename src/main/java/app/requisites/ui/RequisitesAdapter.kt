package app.requisites.ui

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as ListAdapter
import app.ui.store.DelegateAdapter
import com.qualeto.android.domain.entity.payment.validation.ValidationData

internal class RequisitesAdapter(
    onClick: (ValidationData.Requisites.IncomeTypeCode) -> Unit = { }
) : ListAdapter<ValidationData.Requisites.IncomeTypeCode>(RequisitesDiffCallback()) {
    init {
        // This delegate handles only Required codes.
        differ.addDelegate(DelegateAdapter({ inflater, parent -> CellOneRowBinding.inflate(inflater, parent, false) }, { item, _, _ -> item is ValidationData.Requisites.IncomeTypeCode.Required }, { vb, _ ->
            object : AdapterDelegateViewHolder<ValidationData.Requisites.IncomeTypeCode>(vb.root) {
                override fun bindTo(model: ValidationData.Requisites.IncomeTypeCode) {
                    with(vb){
                        text.text = model.title
                        imageSelected.isChecked = model.selected
                    }
                }

                init {
                    // Attached once per holder, not on each bind. listItem is read when the click
                    // fires, so a recycled holder reports the item it currently shows.
                    vb.imageSelected.triggerDebounceClicks(triggerDebounceClicks = { onClick(listItem) })
                }
            }
        }, ParentInflaterFactory.fromParent))
    }
}

package app.requisites.ui

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.ui.store.DelegateAdapter
import com.qualeto.android.domain.entity.payment.validation.ValidationData

internal class RequisitesAdapter(
    onClick: (ValidationData.Requisites.IncomeTypeCode) -> Unit = { }
) : AsyncListDifferDelegationAdapter<ValidationData.Requisites.IncomeTypeCode>(RequisitesDiffCallback()) {
    init {
        // This delegate handles only Required codes.
        delegatesManager.addDelegate(DelegateAdapter<ValidationData.Requisites.IncomeTypeCode, ValidationData.Requisites.IncomeTypeCode, CellOneRowBinding>({ inflater, parent -> CellOneRowBinding.inflate(inflater, parent, false) }, { item, _, _ -> item is ValidationData.Requisites.IncomeTypeCode }, {
            bind {
                with(binding) {
                    text.text = getItem().title
                    imageSelected.isChecked = getItem().selected
                }
            }
            // Attached once per holder, not on each bind. item is read when the click fires, so a
            // recycled holder reports the item it currently shows.
            binding.imageSelected.setOnClickListener { onClick(getItem()) }
        }, ParentInflaterFactory.fromParent))
    }
}

package app.requisites.ui

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.payment.validation.ValidationData

internal class RequisitesDiffCallback : DiffUtil.ItemCallback<ValidationData.Requisites.IncomeTypeCode>() {

    override fun areItemsTheSame(
        oldItem: ValidationData.Requisites.IncomeTypeCode,
        newItem: ValidationData.Requisites.IncomeTypeCode
    ): Boolean {
        // Selection is part of identity, so a toggled row
        // counts as a different item and is rebound.
        return oldItem.key == newItem.key && oldItem.selected == newItem.selected
    }

    override fun areContentsTheSame(
        oldItem: ValidationData.Requisites.IncomeTypeCode,
        newItem: ValidationData.Requisites.IncomeTypeCode
    ): Boolean = oldItem == newItem
}

/*
 * Compares IncomeTypeCode items for DiffUtil by their key and description alone.
 */
package app.payment.validation

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.payment.validation.ValidationData.Requisites.IncomeTypeCode

class ValidationDiffCallback : DiffUtil.ItemCallback<IncomeTypeCode>() {

    /**
     * Any old item matches any new one, so changes are laid out by position as in-place rebinds,
     * not as moves.
     */
    override fun areItemsTheSame(
        oldItem: IncomeTypeCode,
        newItem: IncomeTypeCode
    ): Boolean = true

    override fun areContentsTheSame(
        oldItem: IncomeTypeCode,
        newItem: IncomeTypeCode
    ): Boolean = oldItem.key == newItem.key && oldItem.description == newItem.description
}

/*
 * Adds nothing to DiffDelegationAdapter except a default diff callback, ValidationDiffCallback,
 * which a caller may pass in to replace.
 */
package app.payment.validation

import androidx.recyclerview.widget.DiffUtil
import app.adapter.DiffDelegationAdapter
import com.qualeto.android.domain.entity.payment.validation.ValidationData.Requisites.IncomeTypeCode

class ValidationAdapter(
    differ: DiffUtil.ItemCallback<IncomeTypeCode> =
        ValidationDiffCallback()
) : DiffDelegationAdapter<IncomeTypeCode>(
    diffCallback = differ
) {
}

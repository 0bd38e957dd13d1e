/*
 * A diff-based adapter for single Operation items that uses OperationDiffCallback unless another
 * callback is passed.
 */
package app.adapter.items

import app.adapter.DiffDelegationAdapter
import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.operation.Operation

class OperationAdapter(
    diffCallback: DiffUtil.ItemCallback<Operation> = OperationDiffCallback()
) : DiffDelegationAdapter<Operation>(diffCallback)

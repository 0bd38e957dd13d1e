/*
 * A diff-based adapter whose items are whole lists of operations, compared by
 * OperationListDiffCallback unless another callback is given.
 */
package app.adapter.items

import app.adapter.DiffDelegationAdapter
import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.operation.Operation

class OperationListAdapter(
    diffCallback: DiffUtil.ItemCallback<List<Operation>> = OperationListDiffCallback()
) : DiffDelegationAdapter<List<Operation>>(diffCallback)

/*
 * Adapter for Operation lists, where AsyncListDifferDelegationAdapter computes list diffs in the
 * background, using OperationDiffCallback by default.
 */
package app.operations

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.qualeto.android.domain.entity.operation.Operation

class OperationAdapter(
    diffCallback: DiffUtil.ItemCallback<Operation> = OperationDiffCallback()
) : AsyncListDifferDelegationAdapter<Operation>(diffCallback) {

}

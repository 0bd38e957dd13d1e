/*
 * Compares Detail rows for DiffUtil: the bank id decides identity, while the bank name and
 * recipientPam decide content.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.sbp.Detail

class DetailDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // When both bankDetails are null, this compares null with null, so two details without
        // bank data count as the same item.
        return (oldItem as Detail).bankDetails?.bankId == (newItem as Detail).bankDetails?.bankId
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as Detail).bankDetails?.bankName == (newItem as Detail).bankDetails?.bankName &&
                oldItem.recipientPam == newItem.recipientPam
    }
}

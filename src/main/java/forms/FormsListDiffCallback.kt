/*
 * DiffUtil callback for lists of Forms.
 */
package forms

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.payments.ui.enums.Forms

class FormsListDiffCallback : DiffUtil.ItemCallback<@JvmSuppressWildcards List<Forms>>() {

    /**
     * Two lists count as the same item when they hold the same set of titleIds, regardless of
     * order or duplicates.
     */
    override fun areItemsTheSame(oldItem: List<Forms>, newItem: List<Forms>): Boolean {
        val oldIds = oldItem.map { it.titleId }.toSet()
        val newIds = newItem.map { it.titleId }.toSet()
        return oldIds == newIds
    }

    /**
     * Always false, so every matched pair is treated as changed and rebound.
     */
    override fun areContentsTheSame(oldItem: List<Forms>, newItem: List<Forms>): Boolean = false
}

/*
 * Compares two lists of card designs for DiffUtil. Items are the same when their names match, and
 * their contents match when the designs are equal. The constructor takes the new list before the
 * old one.
 */
package app.design

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.organization.BankAccount

class DesignDiffCallback(
    val newItems: ArrayList<BankAccount.Design>,
    val oldItems: List<BankAccount.Design>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemIndex: Int, newItemIndex: Int): Boolean {
        return oldItems[oldItemIndex].name == newItems[newItemIndex].name
    }

    override fun areContentsTheSame(oldItemIndex: Int, newItemIndex: Int): Boolean {
        return oldItems[oldItemIndex] == newItems[newItemIndex]
    }
}

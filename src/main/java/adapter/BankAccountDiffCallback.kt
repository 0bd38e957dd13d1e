/*
 * Tells DiffUtil how a bank-account list changed: rows are matched by id, and a matched row is
 * redrawn when equals reports a difference.
 */
package adapter

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.organization.BankAccount

class BankAccountDiffCallback : DiffUtil.ItemCallback<BankAccount>() {

    override fun areContentsTheSame(oldItem: BankAccount, newItem: BankAccount): Boolean {
        return oldItem.equals(newItem)
    }

    override fun areItemsTheSame(oldItem: BankAccount, newItem: BankAccount): Boolean {
        return oldItem.id == newItem.id
    }
}

package selectionadapter

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.organization.BankAccount

/** Accounts are the same row when their ids match. */
class SelectionDiffCallback : DiffUtil.ItemCallback<BankAccount>() {
    override fun areItemsTheSame(oldItem: BankAccount, newItem: BankAccount) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: BankAccount, newItem: BankAccount) = oldItem == newItem
}

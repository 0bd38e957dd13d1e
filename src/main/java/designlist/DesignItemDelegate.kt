package designlist

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.organization.BankAccount

/**
 * Diff rules of the card design list (CardDesignFragment): designs match by name, contents by
 * equals (as app.design.DesignDiffCallback does for whole lists).
 */
class DesignItemDelegate : DiffUtil.ItemCallback<BankAccount.Design>() {
    override fun areItemsTheSame(oldItem: BankAccount.Design, newItem: BankAccount.Design) = oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: BankAccount.Design, newItem: BankAccount.Design) = oldItem == newItem
}

/*
 * Tells DiffUtil how a list of payment-form categories changed, matching rows by category name.
 */
package adapter

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.organization.PaymentForms

class PaymentFormsDiffCallback : DiffUtil.ItemCallback<PaymentForms.Category>() {

    override fun areContentsTheSame(oldItem: PaymentForms.Category, newItem: PaymentForms.Category): Boolean {
        // Both id collections and both account collections are compared as sets by mutual
        // containment, so order and repeats don't count: [a, a, b] equals [b, a].
        return oldItem.accountsIds.containsAll(newItem.accountsIds) && newItem.accountsIds.containsAll(oldItem.accountsIds) &&
            oldItem.bankAccountList.containsAll(newItem.bankAccountList) && newItem.bankAccountList.containsAll(oldItem.bankAccountList)
    }

    override fun areItemsTheSame(oldItem: PaymentForms.Category, newItem: PaymentForms.Category): Boolean {
        return oldItem.categoryName == newItem.categoryName
    }

}

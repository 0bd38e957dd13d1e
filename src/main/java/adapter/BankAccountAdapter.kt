/*
 * Shows bank accounts in a RecyclerView, diffing each new list off the main thread with
 * BankAccountDiffCallback unless another callback is passed.
 */
package adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.qualeto.android.domain.entity.organization.BankAccount

class BankAccountAdapter(
    diffCallback: DiffUtil.ItemCallback<BankAccount> = BankAccountDiffCallback()
) : AsyncListDifferDelegationAdapter<BankAccount>(diffCallback)

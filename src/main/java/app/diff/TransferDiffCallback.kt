/*
 * Compares SbpBankInfo bank rows, matching them by bankId and rebinding only when active, name or
 * icon change.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.sbp.SbpBankInfo

class TransferDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Both casts throw ClassCastException if the list holds anything other than SbpBankInfo.
        return (oldItem as SbpBankInfo).bankId == (newItem as SbpBankInfo).bankId
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as SbpBankInfo).active == (newItem as SbpBankInfo).active &&
                oldItem.name == newItem.name &&
                oldItem.icon == newItem.icon
    }
}

/*
 * Compares list items that may be Bank or RecentCounterParty.Bank, so DiffUtil only matches and
 * compares pairs of the same type.
 */
package app.list.items

import androidx.recyclerview.widget.DiffUtil
import app.payment.Bank
import app.payment.RecentCounterParty

class MixedItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Any Bank pair, or any RecentCounterParty.Bank pair, counts as the same item whatever its
     * fields hold; mixed or other types never match.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is Bank && newItem is Bank ||
                oldItem is RecentCounterParty.Bank && newItem is RecentCounterParty.Bank
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Two Banks hold the same content only when dstBankName, dstBic and dstBankCs all match.
        if (oldItem is Bank && newItem is Bank) {
            return oldItem.dstBankName == newItem.dstBankName &&
                    oldItem.dstBic == newItem.dstBic && oldItem.dstBankCs == newItem.dstBankCs

        }
        // Two RecentCounterParty.Bank items must agree on both bank and counterparty fields.
        if (oldItem is RecentCounterParty.Bank && newItem is RecentCounterParty.Bank) {
            return oldItem.bankCs == newItem.bankCs &&
                    oldItem.bankBic == newItem.bankBic &&
                    oldItem.bankName == newItem.bankName &&
                    oldItem.counterPartyCs == newItem.counterPartyCs
        }
        // Any other pair of types counts as changed.
        return false
    }

}

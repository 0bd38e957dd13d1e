/*
 * Tells the differ that two PaymentOptions are the same row when their titles match, and that the
 * content has changed when the title, received amount, rate message or selection differs.
 */
package recyclerview

import androidx.recyclerview.widget.DiffUtil
import app.crypto.model.PaymentOption

class ItemDiffCallback  : DiffUtil.ItemCallback<PaymentOption>() {

    override fun areContentsTheSame(oldItem: PaymentOption, newItem: PaymentOption): Boolean {
        return oldItem.title == newItem.title &&
            oldItem.receivedAmount == newItem.receivedAmount &&
            oldItem.exchangeRateMessage == newItem.exchangeRateMessage &&
                oldItem.isSelected == newItem.isSelected
    }

    override fun areItemsTheSame(oldItem: PaymentOption, newItem: PaymentOption): Boolean {
        return oldItem.title == newItem.title
    }

    override fun getChangePayload(oldItem: PaymentOption, newItem: PaymentOption): Any? {
        val payloads = mutableListOf<Any>()

        // A selection change yields the payload [true], so a bound row can update only its
        // selection state; any other change returns null, which means a full rebind.
        if (oldItem.isSelected != newItem.isSelected) payloads.add(true)
        return payloads.ifEmpty { null }
    }
}

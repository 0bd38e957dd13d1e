package app.click

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as ListAdapter
import app.payment.PaymentItem

/**
 * Adds no behaviour. Item identity and content equality come from the supplied callback.
 */
class DiffItemAdapter(
    callback: DiffUtil.ItemCallback<PaymentItem>
) : ListAdapter<PaymentItem>(callback) {
}

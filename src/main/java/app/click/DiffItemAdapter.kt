package app.click

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.payment.PaymentItem

/**
 * Adds no behaviour. Item identity and content equality come from the supplied callback, which may
 * be declared over Any (PaymentDiffer casts each item to PaymentItem itself).
 */
@Suppress("UNCHECKED_CAST")
class DiffItemAdapter(
    callback: DiffUtil.ItemCallback<*>
) : AsyncListDifferDelegationAdapter<PaymentItem>(callback as DiffUtil.ItemCallback<PaymentItem>) {

    fun addDelegate(delegate: AdapterDelegate<List<PaymentItem>>) {
        delegatesManager.addDelegate(delegate)
    }
}

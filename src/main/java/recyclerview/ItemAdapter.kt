/*
 * Adapts a list of PaymentOption for a RecyclerView, computing list diffs off the main thread with
 * the given ItemCallback and drawing rows through the registered adapter delegates.
 */
package recyclerview

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.crypto.model.PaymentOption
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

class ItemAdapter : AsyncListDifferDelegationAdapter<PaymentOption> {

    constructor() : this(throw NullPointerException()) {
        throw NullPointerException()
    }

    constructor(callback: DiffUtil.ItemCallback<PaymentOption>) : super(callback)

    /** The delegates, open to the screen that registers its rows' delegate (rows typed as Any). */
    @Suppress("UNCHECKED_CAST")
    val delegatesManager: AdapterDelegatesManager<List<Any>>
        get() = super.delegatesManager as AdapterDelegatesManager<List<Any>>

    fun getData(): List<PaymentOption>? = items

    /**
     * Assigning items hands the list to the async differ, so rows update once the diff completes;
     * null clears the list.
     */
    fun submitList(list: List<PaymentOption>?) {
        items = list
    }
}

package recyclerview

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as ListAdapter
import app.crypto.model.PaymentOption

class ItemAdapter : ListAdapter<PaymentOption> {

    /**
     * Always throws, so only the callback constructor produces an adapter.
     */
    constructor() : this(throw NullPointerException()) {
        throw NullPointerException()
    }

    constructor(callback: DiffUtil.ItemCallback<PaymentOption>) : super(callback)
}

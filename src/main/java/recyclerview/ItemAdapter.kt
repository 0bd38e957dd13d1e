package recyclerview

import androidx.recyclerview.widget.DiffUtil
import app.adapter.ListAdapter
import app.crypto.model.PaymentOption

class ItemAdapter : ListAdapter<PaymentOption> {

    /**
     * Always throws, so only the callback constructor produces an adapter.
     */
    constructor() : super(null) {
        throw NullPointerException()
    }

    constructor(callback: DiffUtil.ItemCallback<PaymentOption>) : super(callback)
}

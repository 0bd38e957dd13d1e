package app.card.adapter

import androidx.recyclerview.widget.DiffUtil
import app.adapter.DiffDelegationAdapter

class EmptyListAdapter : DiffDelegationAdapter<Any> {
    // Always fails; only the constructor taking a callback is usable.
    constructor() : super(
        throw NullPointerException()
    )

    /**
     * Callers must supply the callback used to compare items.
     */
    constructor(callback: DiffUtil.ItemCallback<Any>) : super(callback)
}

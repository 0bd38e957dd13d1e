package ui.adapter.opening

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/**
 * Items are untyped, so the callback must handle every item type in the list.
 */
class OpeningListAdapter(callback: DiffUtil.ItemCallback<Any>?) :
    AsyncListDifferDelegationAdapter<Any>(callback!!) {

    // Not usable: always throws before the adapter is created.
    constructor() : this(throw NullPointerException())

    /** Registers a row delegate (the delegates manager itself is protected in the base adapter). */
    fun addDelegate(delegate: com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<Any>>) {
        delegatesManager.addDelegate(delegate)
    }
}

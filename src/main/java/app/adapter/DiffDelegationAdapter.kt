package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/**
 * A delegation adapter whose list is diffed in the background with the given callback. Screens
 * register their row delegates on [delegates] and hand it lists through setItems.
 */
open class DiffDelegationAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>) :
    AsyncListDifferDelegationAdapter<T>(diffCallback) {

    /** The adapter's delegates manager, open to the screens that fill the adapter. */
    val delegates: AdapterDelegatesManager<List<T>>
        get() = delegatesManager
}

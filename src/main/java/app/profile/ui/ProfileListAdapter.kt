package app.profile.ui

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as ListAdapter

class ProfileListAdapter : ListAdapter<Any> {
    // Unused constructor; always fails.
    constructor() : super((throw NullPointerException()) as DiffUtil.ItemCallback<Any>)
    /**
     * The only constructor that completes; the configuration goes straight to ListAdapter.
     */
    constructor(configuration: DiffUtil.ItemCallback<Any>) : super(configuration)
}

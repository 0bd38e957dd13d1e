package app.profile.ui

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class ProfileListAdapter : AsyncListDifferDelegationAdapter<Any> {
    // Unused constructor; always fails.
    constructor() : super((throw NullPointerException()) as DiffUtil.ItemCallback<Any>)
    /**
     * The only constructor that completes; the configuration goes straight to AsyncListDifferDelegationAdapter.
     */
    constructor(configuration: DiffUtil.ItemCallback<Any>) : super(configuration)
}

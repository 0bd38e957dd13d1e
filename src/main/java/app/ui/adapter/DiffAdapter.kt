package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as ListAdapter

class DiffAdapter : ListAdapter<Any> {

    /**
     * This constructor always throws NullPointerException before reaching the base class.
     */
    constructor() : this(throw NullPointerException())

    constructor(diffCallback: DiffUtil.ItemCallback<Any>) : super(diffCallback)
}

package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class DiffAdapter : AsyncListDifferDelegationAdapter<Any> {

    /**
     * This constructor always throws NullPointerException before reaching the base class.
     */
    constructor() : this(throw NullPointerException())

    constructor(diffCallback: DiffUtil.ItemCallback<Any>) : super(diffCallback)

    // The screens add their row delegates from outside (the base class keeps the manager protected).
    val delegatesManager: AdapterDelegatesManager<List<Any>> get() = super.delegatesManager
}

package adapters2

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as ListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.contract2.Contract

class ItemListAdapter : ListAdapter<Contract> {
    // Unused constructor; always fails before the adapter is created.
    constructor() : this(throw NullPointerException())
    /**
     * Pass a callback such as ItemDiffCallback to decide item identity and content equality.
     */
    constructor(diffUtilCallback: DiffUtil.ItemCallback<Contract>) : super(diffUtilCallback)
}

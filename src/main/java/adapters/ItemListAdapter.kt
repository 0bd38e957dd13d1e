package adapters

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.contract2.Contract

class ItemListAdapter : AsyncListDifferDelegationAdapter<Contract> {
    // Unused constructor; always fails before the adapter is created.
    constructor() : this(throw NullPointerException())
    /**
     * Pass a callback such as ItemDiffCallback to decide item identity and content equality.
     */
    constructor(diffUtilCallback: DiffUtil.ItemCallback<Contract>) : super(diffUtilCallback)

    /** With the row delegates (the contract picker's), which the protected delegatesManager takes. */
    constructor(diffUtilCallback: DiffUtil.ItemCallback<Contract>, vararg delegates: AdapterDelegate<List<Contract>>) :
        super(diffUtilCallback, *delegates)
}

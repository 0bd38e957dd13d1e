package coin.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem

class CoinListAdapter : AsyncListDifferDelegationAdapter<CoinItem> {

    constructor() : super((throw NullPointerException()) as DiffUtil.ItemCallback<CoinItem>)

    /**
     * All diffing comes from the supplied callback, for example CoinItemDiffCallback.
     */
    constructor(callback: DiffUtil.ItemCallback<CoinItem>) : super(callback)

    // The coin screen adds its row delegate from outside (the base class keeps the manager protected).
    val delegatesManager: com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager<List<CoinItem>> get() = super.delegatesManager
}

package alnotor

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import androidx.recyclerview.widget.DiffUtil

/**
 * The supplied callback decides which items are the same and which changed.
 */
class NetworkItemAdapter(
    diffCallback: DiffUtil.ItemCallback<NetworkItem>
) : AsyncListDifferDelegationAdapter<NetworkItem>(diffCallback) {
    // The network screen adds its row delegate from outside (the base class keeps the manager protected).
    val delegatesManager: com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager<List<NetworkItem>> get() = super.delegatesManager
}

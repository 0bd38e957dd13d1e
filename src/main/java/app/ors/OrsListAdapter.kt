package app.ors

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.qualeto.android.domain.entity.ors.Address

/**
 * Diffs run off the main thread; the callback decides identity and content equality.
 */
class OrsListAdapter(diffCallback: DiffUtil.ItemCallback<Address>) : AsyncListDifferDelegationAdapter<Address>(diffCallback) {
    // The address picker adds its row delegate from outside (the base class keeps the manager protected).
    val delegatesManager: com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager<List<Address>> get() = super.delegatesManager
}

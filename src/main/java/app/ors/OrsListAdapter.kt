package app.ors

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.qualeto.android.domain.entity.ors.Address

/**
 * Diffs run off the main thread; the callback decides identity and content equality.
 */
class OrsListAdapter(diffCallback: DiffUtil.ItemCallback<Address>) : AsyncListDifferDelegationAdapter<Address>(diffCallback) {
}

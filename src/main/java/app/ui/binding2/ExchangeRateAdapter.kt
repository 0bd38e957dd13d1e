package app.ui.binding2

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as ListAdapter
import androidx.recyclerview.widget.DiffUtil

/**
 * Items are typed Any, so the diff callback must handle every item kind.
 */
class ExchangeRateAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>,
) : ListAdapter<Any>(
    diffCallback,
)

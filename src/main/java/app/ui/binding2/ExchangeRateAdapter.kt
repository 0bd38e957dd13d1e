package app.ui.binding2

import app.adapter.ListAdapter
import androidx.recyclerview.widget.DiffUtil

/**
 * Items are typed Any, so the diff callback must handle every item kind.
 */
class ExchangeRateAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>,
) : ListAdapter<Any>(
    diffCallback = diffCallback,
)

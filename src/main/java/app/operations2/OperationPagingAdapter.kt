package app.operations2

import app.adapter.d_2
import androidx.recyclerview.widget.DiffUtil
import c8.a_2

/**
 * Passes the differ and item callback through unchanged. Items are typed as Any.
 */
class OperationPagingAdapter(differ: d_2<Any>, itemCallback: DiffUtil.ItemCallback<Any>)
    : a_2<Any>(differ, itemCallback)

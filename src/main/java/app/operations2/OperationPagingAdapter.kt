package app.operations2

import app.adapter.d_2
import androidx.recyclerview.widget.m_2
import c8.a_2

/**
 * Passes the differ and item callback through unchanged. Items are typed as Any.
 */
class OperationPagingAdapter(differ: d_2<Any>, itemCallback: m_2.e_2<Any>)
    : a_2<Any>(differ, itemCallback)

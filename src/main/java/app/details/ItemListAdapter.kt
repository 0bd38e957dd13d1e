package app.details

import androidx.recyclerview.widget.m_2
import app.adapter.ListAdapter

/**
 * The diff object is handed to the base ListAdapter unchanged.
 */
class ItemListAdapter(diff: m_2.e_2<Any>): ListAdapter<Any>(diff)

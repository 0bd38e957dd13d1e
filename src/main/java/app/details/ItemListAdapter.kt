package app.details

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as ListAdapter

/**
 * The diff object is handed to the base ListAdapter unchanged.
 */
class ItemListAdapter(diff: DiffUtil.ItemCallback<Any>): ListAdapter<Any>(diff)

package app.details

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/**
 * The diff object is handed to the base AsyncListDifferDelegationAdapter unchanged.
 */
class ItemListAdapter(diff: DiffUtil.ItemCallback<Any>): AsyncListDifferDelegationAdapter<Any>(diff)

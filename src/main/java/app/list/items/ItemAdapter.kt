package app.list.items

import app.adapter.DiffDelegationAdapter as e_2
import androidx.recyclerview.widget.DiffUtil

/**
 * Items are Any, so the callback must cope with mixed types.
 */
class ItemAdapter(diffCallback: DiffUtil.ItemCallback<Any>) : e_2<Any>(diffCallback)

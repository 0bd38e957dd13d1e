/*
 * Diff-driven delegation adapter over untyped items, with item comparison supplied by the caller's
 * callback.
 */
package app.list.items

import app.adapter.DiffDelegationAdapter
import androidx.recyclerview.widget.DiffUtil

class ItemAdapter(diffCallback: DiffUtil.ItemCallback<Any>) : DiffDelegationAdapter<Any>(diffCallback)

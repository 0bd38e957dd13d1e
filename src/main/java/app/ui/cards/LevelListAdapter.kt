/*
 * Adds nothing of its own and only passes the given diff callback to DiffDelegationAdapter.
 */
package app.ui.cards

import app.adapter.DiffDelegationAdapter

import androidx.recyclerview.widget.DiffUtil

class LevelListAdapter (diffCallback: DiffUtil.ItemCallback<Any>) : DiffDelegationAdapter<Any>(diffCallback) {

}

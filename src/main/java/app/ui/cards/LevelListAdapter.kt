package app.ui.cards

import app.adapter.DiffDelegationAdapter as e_2

import androidx.recyclerview.widget.DiffUtil

/**
 * Item identity and content checks come from the callback passed in.
 */
class LevelListAdapter (diffCallback: DiffUtil.ItemCallback<Any>) : e_2<Any>(diffCallback) {

}

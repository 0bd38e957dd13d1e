package app.ui.levels

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * Specialises ListDelegationAdapter for lists of ItemModel; the Int argument does not reach ListDelegationAdapter.
 */
class LevelItemsList (i: Int) : ListDelegationAdapter<List<ItemModel>>() {

}

package app.ui.levels

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as f_2

/**
 * Specialises f_2 for lists of ItemModel; the Int argument does not reach f_2.
 */
class LevelItemsList (i: Int) : f_2<List<ItemModel>>() {

}

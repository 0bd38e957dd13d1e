/*
 * List adapter for Pair<Int, Int> items that registers a single view-binding delegate when it is
 * constructed.
 */
package app.listitems

import android.view.LayoutInflater
import app.ui.binding.ViewBindingFactory
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate
import employees.ItemFormatter
import ui.adapters.ItemTypeMatcher

class PairListBinding : ListDelegationAdapter<List<Pair<Int, Int>>>(){

    init {
        // The last argument builds each row's inflater from the parent view's context.
        val delegate = DslViewBindingListAdapterDelegate(
            ViewBindingFactory(2),
            ItemTypeMatcher(3, 2),
            ItemFormatter(1),
            { parent -> LayoutInflater.from(parent.context) }
        )
        // Registered in init, before any items are set, so every item can be matched to this
        // delegate.
        delegatesManager.addDelegate(delegate)
    }
}

/*
 * Displays a list of Code items through one view-binding delegate, registered at construction.
 */
package app.click

import app.ui.adapter.DetailViewFactory
import app.ui.adapter.ItemTypeMatcher
import app.bank.Code
import app.callbacks.SwitchFunction1
import app.callbacks.ViewActionHandler
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

class ItemListAdapter(
        val onItemClick: (Code) -> Unit
) : ListDelegationAdapter<List<Code>>() {

    init {
        // Arguments fill the view-binding factory, item matcher, inflater supplier and holder
        // block, in that order.
        delegatesManager.addDelegate(adapterDelegateViewBinding(
                DetailViewFactory(1),
                ItemTypeMatcher(3, 1),
                ParentViewInflater,
                ViewActionHandler(1, SwitchFunction1(1, this)))
        )
    }
}

/*
 * Shows the networks for a crypto operation in a searchable list. The fragment takes its arguments
 * from navigation and hands them to a Moxy presenter, which turns them into rows. The presenter
 * pushes each full or filtered list through showNetworks, and the adapter replaces its items. The
 * adapter and its single row delegate are installed in onViewCreated, so the list can only be
 * filled after the view exists.
 */
package com.qualeto.android.feature.crypto.buying.network

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.navArgs
import com.qualeto.android.feature.common.search.BaseSearchPresenter
import app.ui.helpers.RecyclerViewUtils
import moxy.ktx.moxyPresenter
import alnotor.NetworkItem
import alnotor.NetworkItemAdapter
import alnotor.NetworkItemDiffCallback
import app.search.ui.BindingSearchFragment
import app.ui.adapter.ListViewFactory
import app.ui.store.DelegateAdapter
import app.ui.views.TypePredicate
import ui.binding.ItemListTertiaryBinding

class NetworkSelectionFragment: BindingSearchFragment(), NetworksView {

    val navArgs by navArgs<NetworkSelectionFragmentArgs>()
    /**
     * moxyPresenter creates the presenter once and keeps it across configuration changes, so the
     * navigation arguments are read only when it is first built.
     */
    val presenter by moxyPresenter {
        NetworkSelectionPresenter(
            requireContext().applicationContext,
            navArgs
        )
    }

    /**
     * The search base class routes toolbar input to this presenter.
     */
    override fun getSearchPresenter(): BaseSearchPresenter<*> {
        return presenter
    }

    /**
     * If the binding is gone or the adapter is of another type, the list is silently ignored.
     */
    override fun showNetworks(networks: List<NetworkItem>) {
        (binding?.recyclerView?.adapter as? NetworkItemAdapter)?.setItems(networks)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            toolbar.resetSearchInput()
            // Each new list, including a filtered one, starts at its first row.
            RecyclerViewUtils.scrollToTopOnDataChange(recyclerView)

            // A row shows the network's code over its description; its tap goes on with the network.
            val clickListener = ResultCallback(this@NetworkSelectionFragment, 0)
            recyclerView.adapter = NetworkItemAdapter(NetworkItemDiffCallback())
                .also {
                    it.delegatesManager.addDelegate(
                        DelegateAdapter<NetworkItem, NetworkItem, ItemListTertiaryBinding>(
                            { inflater, parent -> ListViewFactory(7)(inflater, parent) as ItemListTertiaryBinding },
                            TypePredicate(3, 1),
                            {
                                bind {
                                    binding.itemList.setTitle(getItem().code)
                                    binding.itemList.setMainDescription(getItem().description)
                                    // bindingAdapterPosition is read at tap time, so the callback
                                    // gets the row's current position rather than the position it
                                    // had when bound.
                                    binding.itemList.setOnClickListener { clickListener.invoke(getItem(), bindingAdapterPosition) }
                                }
                            },
                            { parent -> LayoutInflater.from(parent.context) }
                        )
                    )
                }

        }
    }

    override fun updateListVisibility(isVisible: Boolean) {

    }

    override fun setButtonVisible(isVisible: Boolean) {

    }
}

package com.qualeto.android.feature.crypto.buying.network

import app.ui.adapter.ListViewFactory
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.callbacks2.DispatchingCallback
import com.qualeto.android.feature.common.search.BaseSearchPresenter
import app.ui.helpers.RecyclerViewUtils
import moxy.ktx.moxyPresenter
import alnotor.NetworkItem
import alnotor.NetworkItemAdapter
import alnotor.NetworkItemDiffCallback
import alnotor.ViewInflaterFunction
import app.search.ui.BindingSearchFragment
import app.ui.store.DelegateAdapter
import app.ui.views.TypePredicate

class NetworkSelectionFragment: BindingSearchFragment<NetworkSelectionPresenter>(), NetworksView {

    val navArgs by navArgs<NetworkSelectionFragmentArgs>()
    /**
     * moxyPresenter keeps the presenter across configuration changes, so it gets the application
     * context rather than this fragment's.
     */
    private val presenter by moxyPresenter {
        NetworkSelectionPresenter(
            requireContext().applicationContext,
            navArgs
        )
    }

    override fun getSearchPresenter(): BaseSearchPresenter<*> {
        return presenter
    }

    /**
     * Calls made before onViewCreated sets the adapter are dropped, because the binding or adapter
     * is missing then.
     */
    override fun showNetworks(networks: List<NetworkItem>) {
        (binding?.recyclerView?.adapter as? NetworkItemAdapter)?.setItems(networks)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // Each new view starts with an empty search field.
            searchView.clear()
            // A new item list moves the list back to the first item instead of keeping the old
            // scroll offset.
            RecyclerViewUtils.scrollToTopOnDataChange(recyclerView)

            val clickListener = NetworkClickListener(this@NetworkSelectionFragment, 0)
            recyclerView.adapter = NetworkItemAdapter(NetworkItemDiffCallback())
                .also {
                    it.delegatesManager.addDelegate(
                        DelegateAdapter(
                            ListViewFactory(7),
                            TypePredicate(3, 1),
                            DispatchingCallback(9, clickListener),
                            ViewInflaterFunction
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

/*
 * Shows address search results in a list and passes a tapped address to the presenter. The
 * presenter delivers results through showAddresses. showAddresses fills the adapter that
 * onViewCreated attaches to the recycler view and onDestroyView detaches again.
 */
package com.qualeto.android.feature.ors.fragment.meeting.address

import com.qualeto.android.domain.entity.ors.Address
import com.qualeto.android.feature.common.search.BaseSearchPresenter
import app.ors.OrsItemDiffCallback
import app.ors.OrsListAdapter
import com.qualeto.android.feature.ors.fragment.meeting.city.searchCityRow
import org.koin.android.ext.android.get
import app.search.ui.BindingSearchFragment

import moxy.ktx.moxyPresenter

import android.os.Bundle
import android.view.View

class SearchAddressFragment:
    BindingSearchFragment(), SearchAddressView
{
    private val adapter: OrsListAdapter = run {
        // The lambda reads presenter only when an item is clicked, so the adapter can be built
        // during construction without touching the presenter.
        val viewAction = { address: Address -> presenter.onAddressClick(address) }
        return@run OrsListAdapter(OrsItemDiffCallback()).apply {
            // Single delegate that renders address items and forwards clicks to the presenter
            delegatesManager
                .addDelegate(searchCityRow<Address>({ it.address }, { it.city }) { viewAction(it) })
        }
    }

    val presenter: SearchAddressPresenter by moxyPresenter {
        SearchAddressPresenter(get(), get(), get(), get(), get())
    }

    // Goes through the recycler view's current adapter rather than the field, so results arriving
    // while the view is absent or detached are dropped.
    override fun showAddresses(addresses: List<Address>) {
        (binding?.recyclerView?.adapter as? OrsListAdapter)?.setItems(addresses)
    }

    override fun getSearchPresenter(): BaseSearchPresenter<*> = presenter

    // Button visibility changes are ignored on this screen.
    override fun setButtonVisible(visible: Boolean) = Unit

    // The view state sends its onNavControllerUp command as hideProgress (AddressViewState).
    override fun hideProgress() = navigateUp()

    override fun updateListVisibility(visible: Boolean) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            recyclerView.adapter = adapter
        }
    }

    override fun onDestroyView() {
        // Detaching first lets the adapter, which lives as long as the fragment, drop its hold on
        // the old recycler view.
        binding?.recyclerView?.adapter = null
        super.onDestroyView()
    }
}

package com.qualeto.android.feature.ors.fragment.meeting.city

import android.os.Bundle
import android.view.View
import app.callbacks.ActionDispatcher
import com.qualeto.android.domain.entity.ors.MeetingDraft
import com.qualeto.android.feature.common.search.BaseSearchPresenter
import databinding.SearchAddressBinding
import app.dispatch2.DispatchingLambda
import app.factory2.SelectableItemTypeMatcher
import moxy.ktx.moxyPresenter
import app.orsadapter.ComponentFactory
import app.orsadapter.LayoutInflaterProvider
import app.orsadapter.OrsItemDiffCallback
import app.orsadapter.OrsListAdapter
import app.search.ui.BindingSearchFragment
import app.ui.store.DelegateAdapter

class SearchCityFragment :
    BindingSearchFragment<SearchAddressBinding>(),
    CityView {

    /**
     * Moxy creates this presenter through the delegate, so the fragment never constructs it
     * directly.
     */
    val presenter: SearchCityPresenter by moxyPresenter {
        SearchCityPresenter()
    }

    private val adapter: OrsListAdapter

    /**
     * The adapter is built once per fragment instance, so a recreated view is given the same
     * adapter.
     */
    init {
        // The list adapter gets a single item delegate built from its binding, matcher, binder and inflater parts
        val itemClickDispatcher = ActionDispatcher(13, this)
        val listAdapter = OrsListAdapter(OrsItemDiffCallback())
        val componentFactory = ComponentFactory(0)
        val clickBinder = DispatchingLambda(6, itemClickDispatcher)
        val typeMatcher = SelectableItemTypeMatcher(3, 3)
        val layoutInflater = LayoutInflaterProvider.INSTANCE
        val delegate = DelegateAdapter(componentFactory, typeMatcher, clickBinder, layoutInflater)
        listAdapter.delegatesManager.addDelegate(delegate)
        adapter = listAdapter
    }

    override fun getSearchPresenter(): BaseSearchPresenter = presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no binding, the recycler gets no adapter and later city lists are dropped.
        binding?.let {
            it.searchView.setCollapsedMode()
            it.citiesRecycler.adapter = adapter
        }
    }

    override fun updateListVisibility(visible: Boolean) {
    }

    /**
     * If the binding or the recycler's adapter is missing, the list is ignored without error.
     */
    override fun showCities(cities: List<MeetingDraft>) {
        (binding?.citiesRecycler?.adapter as? OrsListAdapter)?.submitList(cities)
    }

    override fun setButtonVisible(visible: Boolean) {
    }
}

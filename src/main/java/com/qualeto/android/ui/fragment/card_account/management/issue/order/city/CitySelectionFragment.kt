/*
 * Shows a paged, searchable list of cities and passes a tapped city to the Moxy presenter. Text
 * typed in the toolbar goes to the presenter. The presenter then calls showCities with paged data,
 * and the fragment observes it into an adapter. The presenter also drives the loading, progress
 * and empty-state views through the OrderCityView callbacks.
 */
package com.qualeto.android.ui.fragment.card_account.management.issue.order.city

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.city.SearchCityAdapter
import app.city.SearchCityDiffCallback
import com.qualeto.android.presentation.presenter.card_account.management.issue.order.city.CitySelectionPresenter
import com.qualeto.android.presentation.view.card_account.management.issue.order.city.OrderCityView
import databinding.CitySelectionBinding
import app.ui.helpers.fadeInDefault
import app.ui.helpers.ViewHelper.fadeInDefault
import app.ui.helpers.fadeOut
import app.ui.helpers.ViewHelper.fadeOut
import app.ui.helpers.navigateUp
import app.ui.helpers.setPressLift
import app.ui.helpers.setRipple
import moxy.presenter.InjectPresenter
import app.order.CityDetail
import pager.PagingCallback
import app.ui.screen.BaseFragment

class CitySelectionFragment : BaseFragment<CitySelectionBinding>(), OrderCityView {

    @InjectPresenter
    lateinit var presenter: CitySelectionPresenter

    /**
     * Each call builds a new adapter and attaches it to the list. PREVENT_WHEN_EMPTY holds back
     * scroll-position restoration until the adapter has items.
     */
    override fun showCities(pagingData: LiveData<PagedList<CityDetail>>) {
        val adapter = PagingCallback(
            AdapterDelegatesManager<List<Any?>?>().apply {
                addDelegate(SearchCityAdapter { city ->
                    presenter.onCitySelected(city)
                })
            },
            SearchCityDiffCallback()
        ).apply { setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY) }
        binding?.run {
            recyclerView.adapter = adapter
        }
        // The observation is tied to the view's lifecycle, so it stops when the view is destroyed.
        // The cast matches the adapter's element type.
        pagingData?.observe(viewLifecycleOwner) { adapter.submitList(it as PagedList<Any>) }
    }

    /**
     * Switches off the error layout's progress bar.
     */
    override fun hideLoading() {
        binding?.errorLayout?.setVisibleProgressBar(false)
    }

    override fun setCitiesLoading(visible: Boolean) {
        binding?.errorLayout?.setFadeVisible(visible)
    }

    /**
     * Turns on the error layout's progress bar. Every argument is ignored.
     */
    override fun showProgress(percentage: Int, totalSize: Int, showProgress: Boolean, updateText: Boolean) {
        binding?.errorLayout?.setVisibleProgressBar(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the binding is null, the method returns before any listener or layout manager is
        // set.
        with(binding ?: return) {
            toolbar.setPressLift()
            toolbar.setOnNavClickListener { navigateUp() }
            // Every text change goes to the presenter's delayedSearch.
            toolbar.addSearchTextListener {
                presenter.delayedSearch(it)
            }
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.setRipple()
            // Tapping the error layout asks the presenter to load the cities again.
            errorLayout.setOnClickListener {
                presenter.loadCities()
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CitySelectionBinding {
        return CitySelectionBinding.inflate(inflater, container, false)
    }

    override fun setEmptyVisible(visible: Boolean) {
        with(binding?.emptyText ?: return) {
            // emptyText fades in or out over 200 ms.
            if (visible) fadeInDefault(200L) else fadeOut(200L)
        }
    }
}

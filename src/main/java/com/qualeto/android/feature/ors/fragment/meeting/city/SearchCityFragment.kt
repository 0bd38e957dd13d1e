package com.qualeto.android.feature.ors.fragment.meeting.city

import android.os.Bundle
import android.view.View
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.qualeto.android.domain.entity.ors.MeetingDraft
import com.qualeto.android.feature.ors.databinding.ItemSearchCityBinding
import com.qualeto.android.feature.common.search.BaseSearchPresenter
import kotlinx.coroutines.launch
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ors.OrsInflaterFactory
import app.search.ui.BindingSearchFragment
import app.ui.store.DelegateAdapter

/**
 * A row of item_search_city for items of type [T] (the city picker's cities, the address picker's
 * addresses): [name] and [region] fill its two texts, a tap hands the item to [onClick].
 */
inline fun <reified T : Any> searchCityRow(
    crossinline name: (T) -> CharSequence,
    crossinline region: (T) -> CharSequence,
    crossinline onClick: (T) -> Unit
) = DelegateAdapter<T, T, ItemSearchCityBinding>(
    { inflater, parent -> ItemSearchCityBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is T },
    {
        bind {
            val item = getItem()
            binding.cityName.text = name(item)
            binding.cityRegion.text = region(item)
            binding.root.setOnClickListener { onClick(item) }
        }
    },
    OrsInflaterFactory.instance
)

class SearchCityFragment :
    BindingSearchFragment(),
    CityView {

    /**
     * Moxy creates this presenter through the delegate, so the fragment never constructs it
     * directly.
     */
    val presenter: SearchCityPresenter by moxyPresenter {
        SearchCityPresenter(get(), get(), get())
    }

    private val adapter: ListDelegationAdapter<List<MeetingDraft>>

    /**
     * The adapter is built once per fragment instance, so a recreated view is given the same
     * adapter.
     */
    init {
        // The list adapter gets a single item delegate: a city row whose tap chooses the city
        // (changeCity keeps it in the meeting draft and closes the picker)
        val delegate = searchCityRow<MeetingDraft>({ it.cityName }, { it.address }) { city ->
            presenter.scope.launch { presenter.changeCity(city) }
        }
        val listAdapter = ListDelegationAdapter<List<MeetingDraft>>(delegate)
        adapter = listAdapter
    }

    override fun getSearchPresenter(): BaseSearchPresenter<*> = presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no binding, the recycler gets no adapter and later city lists are dropped.
        binding?.let {
            it.toolbar.resetSearchInput()
            it.recyclerView.adapter = adapter
        }
    }

    override fun onDestroyView() {
        binding?.recyclerView?.adapter = null
        super.onDestroyView()
    }

    override fun updateListVisibility(visible: Boolean) {
    }

    /**
     * If the binding or the recycler's adapter is missing, the list is ignored without error.
     */
    override fun showCities(cities: List<MeetingDraft>) {
        (binding?.recyclerView?.adapter as? ListDelegationAdapter<List<MeetingDraft>>)?.apply { items = cities; notifyDataSetChanged() }
    }

    override fun setButtonVisible(visible: Boolean) {
    }
}

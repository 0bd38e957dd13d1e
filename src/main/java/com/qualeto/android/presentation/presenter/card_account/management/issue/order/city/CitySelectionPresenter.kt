/*
 * Runs the city search for the card order. searchCities clears the shared cities list, cancels the
 * previous search, waits 200 ms and hands the view a pager that the repository builds over that
 * list, the query and onAction. The pager reports paging states through onAction and failures
 * through its callback, and both switch to the main context before touching the view. Picking a
 * city updates the repository's order and closes the screen.
 */
package com.qualeto.android.presentation.presenter.card_account.management.issue.order.city

import app.util.AppUtils
import com.qualeto.android.presentation.view.card_account.management.issue.order.city.OrderCityView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import moxy.InjectViewState
import app.cardissue.CardIssueRepository
import app.crypto.result.Result
import app.order.CityDetail
import com.qualeto.android.domain.entity.state.DataSourceState

@InjectViewState
class CitySelectionPresenter(
    private val cityRepository: CardIssueRepository,
) : BaseMvpPresenter<OrderCityView>() {
    /**
     * This is the list the pager fills. It is cleared on every new search so rows from the
     * previous query do not stay.
     */
    private val cities = ArrayList<CityDetail>()
    var query: String? = ""
    private var searchJob: Job? = null
    fun searchCities(query: String?, force: Boolean) {
        // A repeat of the current query is skipped unless forced. The first attach passes null,
        // which differs from the initial empty string, so that first search always runs.
        if (query == this.query && !force) {
            return
        }
        cities.clear()
        this.query = query
        searchJob?.cancel()
        viewState?.setEmptyVisible(false)
        searchJob = scope.launch {
            // debounce input before starting the search
            delay(200)
            AppUtils.withMainContext {
                viewState?.showCities(
                    cityRepository.createCityPager(
                        coroutineScope = scope,
                        list = cities,
                        query = query,
                        actionDispatcher = this@CitySelectionPresenter::onAction,
                    ) { result ->
                        scope.launch {
                            handleError(result)
                            when (result) {
                                is Result.Exclusion -> {
                                    // a cancelled search is not reported to the view
                                    if (result.exception is java.util.concurrent.CancellationException) return@launch
                                    AppUtils.withMainContext { viewState?.setCitiesLoading(true) }
                                }

                                else -> AppUtils.withMainContext { viewState?.setCitiesLoading(true) }
                            }
                        }
                    }
                )
            }
        }
    }

    /** Paging states of the city list (reported from the paging thread): an empty first page shows the empty text. */
    fun onAction(state: DataSourceState) {
        scope.launch {
            AppUtils.withMainContext {
                when (state) {
                    DataSourceState.INITIAL_EMPTY -> viewState?.setEmptyVisible(true)
                    DataSourceState.LOADING -> viewState?.setCitiesLoading(false)
                    else -> Unit
                }
            }
        }
    }

    /**
     * On the text-input path, unchanged text starts no new search.
     */
    fun delayedSearch(text: String) = searchCities(text, false)

    /** Retry after a failed page: the same query again. */
    fun loadCities() = searchCities(query, true)

    /** The chosen city goes into the order; the order screen shows it on return. */
    fun onCitySelected(city: CityDetail) {
        val order = cityRepository.getOrder()
        // Choosing a city whose id differs from the stored one clears the stored address, while
        // choosing the same city again keeps it.
        if (order.cityDetail?.cityId != city.cityId) order.address = null
        order.cityDetail = city
        viewState?.closeScreen()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        searchCities(null, false)
    }
}

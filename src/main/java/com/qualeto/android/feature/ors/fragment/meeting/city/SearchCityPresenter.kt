/*
 * Drives a search screen that lists drafts matching a query, loading them through pageLoader and
 * pushing results to CityView. The first attach and each search both call updateClearButton, which
 * cancels the previous job and starts a new one, so only the latest query can reach the view.
 * Loading runs in scope, while each view update is wrapped in withMainContext. A failure with
 * Error.InvalidState shows a dialog whose button closes the screen; other failures go to
 * handleServerError.
 */
package com.qualeto.android.feature.ors.fragment.meeting.city

import analytics.AnalyticsEvent
import analytics.ProviderSets
import analytics.OrsAnalytics
import app.util.AppUtils
import com.qualeto.android.feature.common.search.BaseSearchPresenter
import com.qualeto.android.feature.ors.R
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.crypto.result.Result
import app.ors.forwarders.CityUpdater
import app.ors.forwarders.PageLoader

class SearchCityPresenter(
    val cityUpdater: CityUpdater,
    val pageLoader: PageLoader,
    val analytics: OrsAnalytics,
) : BaseSearchPresenter<CityView>() {

    override fun getEmptyTextRes(): Int = R.string.ors_no_city_results
    override fun getResultTextRes(): Int = R.string.ors_no_city_results
    override fun getTitleRes(): Int = R.string.ors_universities_title

    /**
     * The in-flight load; each call to updateClearButton cancels it and then replaces it.
     */
    var job: Job? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs the empty query once on first attach, so the list loads before any typing.
        updateClearButton("")
        val tracker = analytics.analytics
        val event: AnalyticsEvent = AnalyticsEvent.Screen.Named("ORS.appointment.city.selection")
        event.providers = ProviderSets.ALL_PROVIDERS
        tracker.track(event)
    }

    override fun onSearch(query: String) {
        updateClearButton(query)
    }

    override fun updateClearButton(query: String) {
        job?.cancel()
        job = scope.launch {
            AppUtils.withMainContext {
                viewState.setProgressBarVisible(true)
            }
            // Acts as a debounce: a newer query arriving within 200 ms cancels this job here,
            // before any request is sent.
            delay(200L)
            val result = pageLoader.loadPage(query, 20, 0)

            when (result) {
                is Result.Success -> {
                    AppUtils.withMainContext {
                        setSearchMode(false)

                        val cities = result.data

                        // Empty results show the no-results text for a typed query, or the hint
                        // when the query is empty.
                        if (cities.isEmpty()) {
                            if (query.isNotEmpty())
                                showResults()
                            else
                                showHint()
                            viewState.showCities(ArrayList())
                        } else {
                            val state = viewState
                            // Flag every city whose id occurs more than once in the results
                            cities.forEach { city ->
                                city.selected = cities
                                    .count { it.cityId == city.cityId } > 1
                            }
                            // Example: ids 5, 7, 5 give counts 2, 1, 2, so the first and third
                            // entries get selected true and the second false.
                            state.showCities(cities)
                            hideProgress()
                        }
                    }
                }

                is Result.Failure -> {
                    if (result.error is Error.InvalidState) {
                        AppUtils.withMainContext {
                            setSearchMode(false)
                            viewState.showInfoDialog(
                                titleRes = 2132017846,
                                messageRes = 2132017845,
                                positiveButtonText = 2132019461,
                                // The opening steps screen is under this one: closing goes back to it.
                                positiveButtonAction = { viewState.closeScreen() },
                            )
                        }
                        // Leaves the coroutine, so handleServerError and the empty-text update do
                        // not also run.
                        return@launch
                    }

                    handleServerError(result, null)
                    AppUtils.withMainContext {
                        viewState.setEmptyTextVisible(true)
                        setSearchMode(true)
                    }
                }

                else -> {
                    // Any other result kind turns search mode back on and passes the result to
                    // handleServerError.
                    AppUtils.withMainContext {
                        setSearchMode(true)
                    }
                    handleServerError(result, null)
                }
            }
        }
    }

    override fun onQueryChanged(query: String) {
    }
}

/*
 * Drives a company search screen: typed queries are searched through CompanySearcher in a
 * coroutine, and the outcome is turned into view updates or an error dialog. onSubmitSearch and
 * onSearch share the searchJob and query fields. Each new search cancels the one before it, so
 * only the latest query reaches the view. onQueryChanged separately fills the session's scenario
 * analytics data and sends a not-found analytics event.
 */
package com.qualeto.android.feature.ors.fragment.company.search

import analytics.AnalyticsEvent
import app.util.AppUtils
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.IpSelectNotFoundState
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.android.feature.common.search.BaseSearchPresenter
import com.qualeto.android.feature.ors.R
import com.qualeto.core.data.entity.network.base.Error
import app.ors.forwarders.CompanySearcher
import events.EventsInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import moxy.InjectViewState
import analytics.OrsAnalytics
import app.crypto.result.Result

@InjectViewState
internal class SearchCompanyPresenter(
    val eventRepository: EventsInteractor,
    val session: OrsAnalytics,
    private val companyRepository: CompanySearcher,
) : BaseSearchPresenter<SearchCompanyView>() {

    /**
     * The entry event is sent 300 ms after the view attaches, from a coroutine on the presenter's
     * scope, so attachView returns without waiting.
     */
    override fun attachView(view: SearchCompanyView?) {
        super.attachView(view)
        scope.launch {
            delay(300)
            session.onEnterCompanySearch()
        }
    }

    /**
     * These four resource overrides supply the hint, empty-result, result and title texts required
     * by BaseSearchPresenter.
     */
    override val hintRes: Int
        get() = R.string.search_company_by_name_or_inn

    override val emptyTextRes: Int
        get() = R.string.search_company_not_found_empty

    override val resultTextRes: Int
        get() = R.string.ors_search_result

    override val titleRes: Int
        get() = R.string.search_company_title

    /**
     * searchJob is the running search, which the next onSearch cancels. query is the last text
     * passed to onSearch, and onQueryChanged reads it.
     */
    private var searchJob: Job? = null
    private var query: String? = null

    /**
     * Turns the button spinner on first; onSearch turns it off when the search finishes.
     */
    override fun onSubmitSearch(query: String) {
        viewState.showButtonProgress(true)
        onSearch(query)
    }

    override fun onQueryChanged(query: String) {
        viewState.hideProgress9()
        // This is the query stored by the last onSearch call, not the argument of this method.
        val searchRequest = this.query
        // Takes the latest events-state entry, keeps only its Opening events and uses the first
        // one; with none, status is null.
        val openingEvent = eventRepository.eventsState.current().lastOrNull()
            ?.filterIsInstance<Event.Opening>()
            ?.let { it.firstOrNull() }
        val status = openingEvent?.details?.company?.status

        // Any status other than NOT_SELECTED, including null, maps to CHANGING; for example, no
        // Opening event gives CHANGING.
        val scenario = when {
            status == OpeningDetails.Company.Status.NOT_SELECTED -> IpSelectNotFoundState.NEW
            else -> IpSelectNotFoundState.CHANGING
        }

        val scenarioAnalytics = session.scenarioAnalytics
        val data = scenarioAnalytics.data
        data.searchRequest = searchRequest
        // Once the flow state is set it is not overwritten
        if (data.notFoundState != IpSelectNotFoundState.FLOW) {
            data.notFoundState = scenario
        }
        val tracker = scenarioAnalytics.tracker
        val event: AnalyticsEvent = AnalyticsEvent.Action.Named("ORS.ip_select.not_found")
        event.params = mapOf(
            Pair("\$event_trigger", EventTrigger.SUCCESS_REQUEST.value),
            Pair("ors_state", data.orsState?.value),
            Pair("search_request", searchRequest),
            Pair("state", scenario.value),
            Pair("scenario", data.changeScenario?.value),
            Pair("scenario_id", data.scenarioId),
        )
        tracker.track(event)
    }

    override fun onSearch(query: String) {
        viewState.setButtonVisible(false)
        this.query = query
        val isClean = query.isBlank()
        // A query arriving within the 200 ms delay below cancels the earlier job before it reaches
        // the repository, so the delay works as a debounce.
        searchJob?.cancel()
        searchJob = scope.launch {
            // A blank query resets the screen to its hint with an empty list and returns without
            // calling the repository.
            if (isClean) {
                AppUtils.withMainContext {
                    setSearchMode(false)
                    viewState.setButtonVisible(false)
                    viewState.showButtonProgress(false)
                    viewState.showCompanies(emptyList())
                    showHint()
                }
                return@launch
            } else {
                AppUtils.withMainContext {
                    viewState.setProgressBarVisible(true)
                }
            }
            delay(200)

            when (val result = companyRepository.searchCompanies(query)) {
                is Result.Success2 -> {
                    val items = result.data
                    AppUtils.withMainContext {
                        // An empty result shows the results state with the button visible. A
                        // non-empty list is copied into a new ArrayList before it is handed to the
                        // view.
                        if (items.isEmpty()) {
                            showResults()
                            viewState.setButtonVisible(true)
                            viewState.showCompanies(items)
                        } else {
                            viewState.showCompanies(ArrayList(items))
                            viewState.setButtonVisible(false)
                            hideProgress()
                        }
                        // Search mode is switched off 150 ms after the list is shown, while still
                        // inside the main-context block.
                        delay(150)
                        setSearchMode(false)
                    }
                }
                is Result.Failure -> {
                    when (result.error) {
                        is Error.InvalidState -> {
                            AppUtils.withMainContext {
                                viewState.showDialog(
                                    title = R.string.company_not_found,
                                    text = R.string.company_not_found_description,
                                    positive = R.string.ors_cancel_ok,
                                    positiveAction = {
                                        session.onIpSelectNotFoundOkClick()
                                    },
                                )
                            }
                        }
                        else -> {
                            handleServerError(result, null)
                            AppUtils.withMainContext {
                                viewState.setButtonVisible(true)
                                setSearchMode(true)
                            }
                        }
                    }
                }
                else -> {
                    AppUtils.withMainContext {
                        viewState.setButtonVisible(true)
                        setSearchMode(true)
                    }
                    handleServerError(result, null)
                }
            }

            // Clears the spinner that onSubmitSearch started, once the job has gone through the
            // result handling above.
            AppUtils.withMainContext {
                viewState.showButtonProgress(false)
            }
        }
    }
}

/*
 * Drives an address search for a meeting. On first attach it logs a screen-opened event, then
 * collects meeting details from the state provider and re-runs the current query whenever they
 * change. Each search cancels the previous one, waits briefly, and looks up addresses for the
 * query within the meeting's city. Results and dialogs are then pushed to the view on the main
 * context. A tapped address either extends the search text or is handed to a coroutine that
 * applies it to the meeting.
 */
package com.qualeto.android.feature.ors.fragment.meeting.address

import analytics.AnalyticsEvent
import analytics.ProviderSets
import androidx.annotation.StringRes
import app.util.AppUtils
import com.qualeto.android.domain.entity.ors.Address
import com.qualeto.android.domain.entity.ors.AssignMeetingDetails
import com.qualeto.android.feature.common.search.BaseSearchPresenter
import com.qualeto.core.data.entity.network.base.Error
import app.ors.forwarders.AddressUpdater
import app.ors.forwarders.CompanyLookup
import app.ors.forwarders.MeetingTypeUpdater
import app.ors.forwarders.StateProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mapping.toMeetingType
import analytics.OrsAnalytics
import app.crypto.result.Result

class SearchAddressPresenter(
    val stateProvider: StateProvider,
    val addressUpdater: AddressUpdater,
    val companyLookup: CompanyLookup,
    val meetingTypeUpdater: MeetingTypeUpdater,
    val orsAnalytics: OrsAnalytics,
) : BaseSearchPresenter<SearchAddressView>() {
    // The last query is BaseSearchPresenter's query (empty until the first search).
    var meetingDetails: AssignMeetingDetails = AssignMeetingDetails()
    /**
     * Handle to the running search, kept so that each new query can cancel the one before it.
     */
    var job: Job? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val tracker = orsAnalytics.analytics
        val event: AnalyticsEvent = AnalyticsEvent.Screen.Opened("ORS.appointment.address.selection")
        event.providers = ProviderSets.ALL_PROVIDERS
        tracker.track(event)

        scope.launch {
            stateProvider().collect {
                //the object has changed
                if (meetingDetails != it) {
                    meetingDetails = it
                    // A query that was never set is searched as empty, which shows the hint if no
                    // addresses come back.
                    onSearch(query ?: "")
                }
            }
        }
    }

    override fun onQueryChanged(query: String) {

    }

    /** A tapped address: a partial one is typed on in the search, a full one is kept for the meeting. */
    fun onAddressClick(address: Address) {
        if (address.incomplete) viewState.setSearchText("${address.address} ")
        else scope.launch { OnChangeAddressCoroutine(this@SearchAddressPresenter, address).run() }
    }

    fun onRetry(query: String) {
        onSearch(this.query ?: "")
    }

    override fun onSearch(query: String) {
        this.query = query

        // Cancelling before relaunching lets only the latest query reach the view: typing "ab"
        // then "abc" within 200 ms leaves only the "abc" search running.
        job?.cancel()
        job = scope.launch {
            AppUtils.withMainContext {
                viewState.setProgressBarVisible(true)
            }

            // The job can be cancelled during this pause by a newer query before any lookup is
            // made.
            delay(200)
            // With no city in the meeting details, the job ends here and no lookup is made.
            val cityId = meetingDetails.cityId ?: return@launch
            val addresses = companyLookup.searchCompany(query, cityId)
            when (addresses) {
                is Result.Success -> {
                    AppUtils.withMainContext {
                        setSearchMode(false)
                        // An empty result shows the result text for a typed query or the hint for
                        // an empty one, then clears the list.
                        if (addresses.data.isEmpty()) {
                            when {
                                query.isNotEmpty() -> {
                                    showResults()
                                }
                                query.isEmpty() -> {
                                    showHint()
                                }
                            }
                            viewState.showAddresses(ArrayList())
                        } else {
                            viewState.showAddresses(addresses.data)
                            hideProgress()
                        }
                    }
                }
                is Result.Failure -> {
                    when (val e = addresses.error) {
                        is Error.InvalidState -> {
                            AppUtils.withMainContext {
                                setSearchMode(false)
                                viewState.showInfoDialog(
                                    titleRes = 2132017846,
                                    messageRes = 2132017845,
                                    positiveButtonText = 2132019461,
                                    // Back to the meeting screen, which reloads the opening state.
                                    positiveButtonAction = { viewState.closeScreen() },
                                )
                            }
                        }

                        is Error.OfflineUnavailable -> {
                            setSearchMode(false)
                            AppUtils.withMainContext {
                                viewState.showInfoDialog(
                                    titleRes = 2132017855,
                                    messageRes = 2132017854,
                                    positiveButtonText = 2132019461,
                                    positiveButtonAction = { viewState.closeScreen() },
                                )
                            }

                            // The local copy is updated first, so a later emission of this same
                            // state compares equal at the collect check and does not start another
                            // search.
                            meetingDetails = meetingDetails.copy(
                                meetingType = e.allowedType.toMeetingType()
                            )
                            meetingTypeUpdater.updateMeetingType(meetingType = e.allowedType.toMeetingType())
                        }

                        else -> {
                            AppUtils.withMainContext {
                                setSearchMode(true)
                            }
                            handleServerError(addresses, null)
                        }
                    }
                }
                else -> {
                    AppUtils.withMainContext {
                        setSearchMode(true)
                    }
                    handleServerError(addresses, null)
                }
            }
        }
    }

    @StringRes
    override fun getTitleRes(): Int {
        return 2132019164
    }

    @StringRes
    override fun getEmptyTextRes(): Int {
        return 2132019162
    }

    @StringRes
    override fun getResultTextRes(): Int {
        return 2132019160
    }
}

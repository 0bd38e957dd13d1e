/*
 * Drives the screen that looks up a company by INN and shows the outcome. The view must set inn
 * before onConfirm is called. onConfirm logs analytics, disables the button and fetches by that
 * INN. It then routes the result to the view as a found company, a sent request, an invalid-state
 * dialog, an invalid-INN flag or a server error. onFirstViewAttach starts three coroutines: one
 * for the keyboard, one for the no-RKO button, and one that mirrors the opening event's company
 * status. View updates from background coroutines go through AppUtils.withMainContext.
 */
package com.qualeto.android.feature.ors.fragment.company.search.inn

import analytics.AnalyticsEvent
import analytics.OrsAnalytics
import app.util.AppUtils
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.android.feature.ors.R
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import events.EventsInteractor
import features.FeatureToggles
import app.ors.forwarders.Fetcher
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import bank.repository.BankAccountRepository
import app.crypto.result.Result

@InjectViewState
class SearchCompanyByInnPresenter(
    private val fetcher: Fetcher,
    private val orsAnalytics: OrsAnalytics,
    private val eventsInteractor: EventsInteractor,
    private val featureToggles: FeatureToggles,
    private val bankAccountRepository: BankAccountRepository,
) : BaseMvpPresenter<SearchCompanyByInnView>() {

    var inn: String? = null
    var savedInn: String? = null
    var foundInn: String? = null
    /**
     * Initializers run in declaration order, so this copies inn while it is still null; lastInn
     * only gets a value in onConfirm.
     */
    private var lastInn: String? = inn
    private var invalidInn: String? = null

    /**
     * Runs on every attach, unlike onFirstViewAttach, so each reattach sends another screen-view
     * event built from the current shared analytics data.
     */
    override fun attachView(view: SearchCompanyByInnView?) {
        super.attachView(view)

        val analytics = orsAnalytics.analytics
        val state = orsAnalytics.data
        analytics.sender.send(
            AnalyticsEvent.Ors.Screen("ORS.ip_select.not_found.view").apply {
                params = mapOf(
                    "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                    "ors_state" to state.buttonState?.value,
                    "search_request" to state.searchRequest,
                    "state" to state.notFoundState?.value,
                    "scenario" to state.scenario?.value,
                    "scenario_id" to state.scenarioId,
                )
            }
        )
    }

    fun onConfirm() {
        val analytics = orsAnalytics.analytics
        val state = orsAnalytics.data
        // The flag is set on the shared analytics data before the event is sent, so any later
        // event that reads that data sees it.
        state.ipChangeAfterSearch = true
        analytics.sender.send(
            AnalyticsEvent.Ors.Action("ORS.ip_select.not_found.search").apply {
                params = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "ors_state" to state.buttonState?.value,
                    "scenario" to state.scenario?.value,
                    "scenario_id" to state.scenarioId,
                )
            }
        )

        // The button is disabled before the fetch and is re-enabled only in the two generic error
        // branches. Success, InvalidState and InvalidInn all leave it disabled.
        viewState.setEnableButton(false)
        scope.launch {
            // A null inn ends the coroutine at once, and the button stays disabled.
            val innValue = inn ?: return@launch
            when (val result = fetcher.fetch(innValue)) {
                is Result.Success -> {
                    val company = result.data.company
                    // A company in the response takes priority over openingDetails. If both are
                    // null, the view gets no update and the button stays disabled.
                    if (company != null) {
                        AppUtils.withMainContext {
                            viewState?.setInn(innValue)
                            viewState?.notifyFound(company)
                        }
                    } else if (result.data.openingDetails != null) {
                        // Remembers the INN for which a request was sent, and only on this path.
                        lastInn = innValue
                        AppUtils.withMainContext {
                            viewState?.setState(R.string.sought_company_message)
                            viewState?.notifyRequestSent()
                            viewState?.setUiVisibility(false)
                        }
                    }
                }

                is Result.Failure -> {
                    when (result.error) {
                        is Error.InvalidState -> {
                            AppUtils.withMainContext {
                                viewState.showDialog(
                                    R.string.ors_invalid_state_title,
                                    R.string.ors_invalid_state_text,
                                    R.string.ors_invalid_state_button,
                                )
                            }
                        }

                        is Error.InvalidInn -> {
                            // Records the rejected INN before the view is told to flag it.
                            invalidInn = innValue
                            AppUtils.withMainContext {
                                viewState?.showInvalidInn(true)
                            }
                        }

                        else -> {
                            // Failures other than InvalidState and InvalidInn are passed to the
                            // base class with a null second argument before the user can retry.
                            handleServerError(result, null)
                            AppUtils.withMainContext { viewState?.setEnableButton(true) }
                        }
                    }
                }

                else -> {
                    handleServerError(result, null)
                    AppUtils.withMainContext { viewState?.setEnableButton(true) }
                }
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        presenterScope.launch {
            // Opening event from the latest cached event list
            val openingEvent = eventsInteractor.eventsState
                .replayCache
                .lastOrNull()
                ?.filterIsInstance<Event.Opening>()
                ?.firstOrNull()

            val company = openingEvent?.details?.company
            // The keyboard opens only when all three hold. For example, a changeable company with
            // a blank inn does not open it.
            if (company != null && company.changeAvailable && !company.inn.isNullOrBlank()) {
                viewState.showKeyboard()
            }
        }

        scope.launch {
            val account = bankAccountRepository.getAccount()
            AppUtils.withMainContext {
                // The button is hidden when RKO_FL is disabled or an account already exists. It is
                // shown only when the feature is enabled and getAccount returns null.
                viewState.setHideNoRkoButton(
                    featureToggles.isDisabled(DisabledFeatures.RKO_FL) || account != null
                )
            }
        }

        scope.launch {
            // Runs for every emitted list and looks only at the first Opening event in it, so
            // later emissions can overwrite what onConfirm showed.
            eventsInteractor.eventsState.collect { events ->
                events.firstOrNull { it is Event.Opening }?.let {
                    val openingEvent = it as Event.Opening

                    AppUtils.withMainContext {
                        val companyStatus = openingEvent.details?.company?.status

                        // BAD and REQUEST both show the request-sent state, and OK shows
                        // validation success. Any other status, or a null company, leaves the view
                        // untouched.
                        when (companyStatus) {
                            OpeningDetails.Company.Status.BAD, OpeningDetails.Company.Status.REQUEST -> {
                                // also runs only when company is non-null, so a missing company
                                // makes this branch a no-op.
                                openingEvent.details?.company?.also {
                                    viewState.setState(R.string.sought_company_message)
                                    viewState.setInn(it.inn)
                                    viewState.notifyRequestSent()
                                }
                            }

                            OpeningDetails.Company.Status.OK -> {
                                openingEvent.details?.company?.also {
                                    viewState.setInn(it.inn)
                                    viewState.notifyValidationCompanySuccess(it)
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }

}

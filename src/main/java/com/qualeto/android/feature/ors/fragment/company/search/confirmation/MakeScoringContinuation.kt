/*
 * Handles the response to a meeting request for a chosen company, loaded by its token, and turns
 * it into view commands. On success it updates scenario state on the analytics tracker, sends an
 * IP-selected event and screen, and shows success. On failure it shows an error dialog or a
 * company-taken notice, or passes the result to the presenter's server-error handling. Each view
 * call runs on the main context, and loading is turned off after any branch.
 */
package com.qualeto.android.feature.ors.fragment.company.search.confirmation

import analytics.AnalyticsEvent
import app.util.AppUtils
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.StepsScenario
import com.qualeto.android.domain.entity.ors.Company
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.launch
import app.crypto.result.Result

/**
 * Holds no state of its own beyond the presenter and company, and reads the repository, tracker,
 * scope and view state through the presenter.
 */
private class MakeScoringContinuation(
    private val presenter: ConfirmationPresenter,
    private val company: Company
) {
    suspend operator fun invoke() {
        // The when is an expression so that the trailing also runs after any branch, including
        // both handleServerError fallbacks.
        when (val result = presenter.companyRepository.loadMeeting(company.token)) {
            is Result.Success -> {
                // This is true only when the returned company status is IN_SEARCH.
                val isPreviousPresenceMissed = result.data.company.status == OpeningDetails.Company.Status.IN_SEARCH
                val scenarioAnalytics = presenter.analyticsTracker.scenarioAnalytics
                val analytics = scenarioAnalytics.analytics
                val scenarioTracker = scenarioAnalytics.tracker
                // If changeIpScenario has the value A, the result is A_after_search; if it is
                // null, interpolation gives null_after_search, while the non-search branch stays
                // null.
                val scenario = if (scenarioTracker.ipChangeAfterSearch) {
                    "${scenarioTracker.changeIpScenario?.value}_after_search"
                } else {
                    scenarioTracker.changeIpScenario?.value
                }

                // With TWO, success is true only when the status is not IN_SEARCH; with THREE it
                // is always true; any other or null scenario gives null.
                scenarioTracker.successStepsScenario =
                    when (scenarioTracker.stepsScenario) {
                        StepsScenario.TWO -> isPreviousPresenceMissed.not()

                        StepsScenario.THREE -> true

                        else -> null
                    }

                val ipChangedEvent = AnalyticsEvent.Ors.IpSelectedSuccess("ORS.ip_selected.success")

                val orsState = scenarioTracker.orsState?.value
                val orsButtonState = scenarioTracker.changeIpState?.value
                val scenarioId = scenarioTracker.scenarioId
                val searchRequest = scenarioTracker.searchRequest
                val city = scenarioTracker.ipSelectedCity
                val shortName = scenarioTracker.ipSelectedShortName
                val inn = scenarioTracker.ipSelectedInn

                // The escaped dollar makes the key literally $event_trigger; nullable tracker
                // values go into the map as null rather than being dropped.
                ipChangedEvent.attributes =
                    mapOf(
                        "\$event_trigger" to EventTrigger.SUCCESS_REQUEST.value,
                        "ors_state" to orsState,
                        "search_request" to searchRequest,
                        "city" to city,
                        "short_name" to shortName,
                        "button_state" to orsButtonState,
                        "scenario" to scenario,
                        "scenario_id" to scenarioId,
                        "inn" to inn
                    )

                analytics.trackEvent(ipChangedEvent)
                analytics.trackScreen(AnalyticsEvent.Ors.OrsIpSelected())

                // The view state is touched only through withMainContext, because this suspend
                // call may resume off the main thread.
                AppUtils.withMainContext { ShowSuccessAction(presenter).invoke() }
            }

            is Result.Failure ->
                when (result.error) {
                    is Error.InvalidState -> AppUtils.withMainContext { ShowErrorDialogAction(presenter).invoke() }

                    is Error.CompanyTaken -> {
                        // Logging is launched separately in the presenter scope, so the notice
                        // below does not wait for it.
                        presenter.scope.launch {
                            presenter.analyticsTracker.scenarioAnalytics.logAlreadyClient()
                        }
                        AppUtils.withMainContext { ShowCompanyTakenAction(presenter).invoke() }
                    }

                    else -> presenter.handleServerError(result, null)
                }

            else -> presenter.handleServerError(result, null)
        }.also {
            AppUtils.withMainContext { HideLoadingAction(presenter).invoke() }
        }
    }

    /**
     * Each nested action wraps one view-state call and is invoked only inside withMainContext.
     */
    private class ShowSuccessAction(private val presenter: ConfirmationPresenter) {
        suspend operator fun invoke() {
            presenter.viewState.showSuccess()
        }
    }

    private class ShowErrorDialogAction(private val presenter: ConfirmationPresenter) {
        suspend operator fun invoke() {
            // String resource ids of the dialog
            presenter.viewState.showErrorDialog(2132017846, 2132017845, 2132019461)
        }
    }

    private class ShowCompanyTakenAction(private val presenter: ConfirmationPresenter) {
        suspend operator fun invoke() {
            presenter.viewState?.showCompanyTaken()
        }
    }

    /**
     * Runs last, from the also block, so loading stops after success, after each failure branch
     * and after the fallbacks.
     */
    private class HideLoadingAction(private val presenter: ConfirmationPresenter) {
        suspend operator fun invoke() {
            presenter.viewState.setLoading(false)
        }
    }
}

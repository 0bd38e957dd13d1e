/*
 * Reports analytics when the user leaves the steps screen and then hides the progress indicator.
 * It reads the opening details from the latest events-history entry and builds a success-scenario
 * list from the company and meeting statuses. It tracks a closed-screen event from the shared ORS
 * analytics state and then clears that state.
 */
package com.qualeto.android.feature.ors.fragment.steps

import analytics.AnalyticsEvent
import app.util.AppUtils
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.SuccessStepsScenarion
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.ors.OpeningDetails

class StepsNavUpCoroutine(private val presenter: StepsPresenter) {

    suspend operator fun invoke() {
        // Only the last history entry is searched. If history is empty, no Opening event is found,
        // or details is null, nothing is tracked, but progress is still hidden.
        presenter.interactor.eventsState.history().lastOrNull()?.filterIsInstance<Event.Opening>()?.firstOrNull()?.details?.let { details ->
            val analyticsProvider = presenter.analyticsProvider
            val statusesList = arrayListOf<SuccessStepsScenarion>()
            // Each company status maps to at most one scenario. For example, IN_SEARCH with an
            // ASSIGNED meeting yields SELECTED_IP_SEARCH, then APPOINTMENT.
            when (details.company.status) {
                OpeningDetails.Company.Status.SELECTED -> statusesList.add(SuccessStepsScenarion.SELECTED_IP)
                OpeningDetails.Company.Status.IN_SEARCH -> statusesList.add(SuccessStepsScenarion.SELECTED_IP_SEARCH)
                else -> {}
            }
            if (details.meeting.status == OpeningDetails.Meeting.Status.ASSIGNED)
                statusesList.add(SuccessStepsScenarion.APPOINTMENT)
            // Report the closed steps screen, then reset the collected ORS analytics state
            val orsAnalytics = analyticsProvider.orsAnalytics
            val tracker = orsAnalytics.tracker
            val event = AnalyticsEvent.Generic.Named("ORS.steps.closed")
            val state = orsAnalytics.state
            // Both lists are rendered as bracketed text, and an empty list gives "[]".
            event.params = mapOf(
                "\$event_trigger" to EventTrigger.INTERACTION.value,
                "ors_state" to state.buttonState?.value,
                "scenario_list" to state.scenarios.joinToString(prefix = "[", postfix = "]"),
                "success_scenario" to statusesList.joinToString(prefix = "[", postfix = "]") { it.value },
                "scenario_id" to state.scenarioId
            )
            tracker.track(event)
            // The params were already built as strings, so these resets do not alter the tracked
            // event.
            state.buttonState = null
            state.scenarios.clear()
            tracker.send(AnalyticsEvent.Generic.Reset())
        }
        // This runs on the main context whether or not analytics was sent.
        AppUtils.withMainContext { presenter.viewState.hideProgress() }
    }
}

/*
 * Tracks the meeting screen's open event from the newest event list already cached by the event
 * store, without waiting for a new emission. When that list holds an Opening event, it resets and
 * extends the shared analytics scenario state. It then tracks an appointment view carrying the
 * meeting's change availability and appointment type.
 */
package com.qualeto.android.feature.ors.fragment.meeting

import analytics.AnalyticsEvent
import com.qualeto.android.core.analytics.AppointmentType
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.StepsScenario
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.ors.OpeningDetails
import kotlinx.coroutines.CoroutineScope

class LogOpenScreenLambda(
    private val presenter: MeetingPresenter,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // replayCache is read rather than collected. With no cached list, or no Opening event in
        // the last list, nothing is tracked.
        val openingEvent = presenter.eventStore.eventsState.replayCache.lastOrNull()
            ?.filterIsInstance<Event.Opening>()?.firstOrNull()
        if (openingEvent != null) {
            val orsAnalytics = presenter.analytics
            val isSelectActive = openingEvent.details.meeting.changeAvailable
            // Only an assigned meeting reports an appointment type
            val isOnline = when (openingEvent.details.meeting.status) {
                OpeningDetails.Meeting.Status.ASSIGNED -> false
                else -> null
            }
            val orsTracker = orsAnalytics
            val stateHolder = orsTracker.data
            // Clears the success flag that AssignMeetingLambda sets to true after a successful
            // request.
            stateHolder.successStepsScenario = null
            val scenario = StepsScenario.APPOINTMENT
            // scenarioList gains one APPOINTMENT entry on every call, duplicates included, while
            // stepsScenario is simply overwritten.
            stateHolder.scenarioList.add(scenario.value)
            stateHolder.stepsScenario = scenario

            val event: AnalyticsEvent = AnalyticsEvent.OrsEvents.OrsAppointmentView(
            )
            event.params = mapOf(
                "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                "ors_state" to stateHolder.orsState?.value,
                "scenario_id" to stateHolder.scenarioId,
                "select_active" to isSelectActive,
                "appointment_type" to isOnline?.let { AppointmentType.fromOnline(it).value },
                "scenario_state" to stateHolder.appointmentState?.value,
            )
            orsTracker.analytics.track(event)
        }
    }
}

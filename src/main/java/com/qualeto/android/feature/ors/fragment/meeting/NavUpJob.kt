/*
 * Handles leaving the appointment screen. It finds the latest opening event and sends a closed
 * event and a screen view to analytics with the tracker's scenario data. It then hides progress on
 * the main thread.
 */
package com.qualeto.android.feature.ors.fragment.meeting

import analytics.AnalyticsEvent
import app.util.AppUtils
import com.qualeto.android.core.analytics.AppointmentType
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.ors.OpeningDetails

suspend fun MeetingPresenter.navUpJob() {
    // Takes the newest replayed event list and its first Opening; with no emission or no opening,
    // analytics are skipped.
    val eventRecord = eventStore.eventsState.replayCache.lastOrNull()
        ?.filterIsInstance<Event.Opening>()
        ?.let { it.firstOrNull() }
    (eventRecord as? Event.Opening)?.details?.meeting?.let { meeting ->
        val selectActive = meeting.changeAvailable
        val status = meeting.status
        // appointment_type is filled only for an ASSIGNED status, using the offline value; any
        // other status sends null.
        val appointmentState =
            status.takeIf {
                it == OpeningDetails.Meeting.Status.ASSIGNED
            }?.let {
                AppointmentType.fromOnline(online = false).value
            }
        with(analytics.stateHolder) {
            // Leaving marks the tracked scenario as not successful.
            tracker.successStepsScenario = false
            analytics.trackEvent(
                event = AnalyticsEvent.OrsEvents.OrsNamedEvent(
                    name = "ORS.appointment.closed"
                ).apply {
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.INTERACTION.value,
                        "ors_state" to tracker.orsState?.value,
                        "scenario_id" to tracker.scenarioId,
                        "select_active" to selectActive,
                        "appointment_type" to appointmentState,
                        "scenario_state" to tracker.appointmentState?.value
                    )
                }
            )
            analytics.trackScreen(event = AnalyticsEvent.OrsEvents.OrsAppointmentView())
        }
    }
    // Runs whether or not an event was tracked.
    AppUtils.withMainContext {
        viewState.hideProgress()
    }
}

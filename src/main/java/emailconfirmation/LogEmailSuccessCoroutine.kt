/*
 * Logs a successful email request. With no opening in the first event entry, it sends a Profile
 * success event from emailRepository's analytics plus a Profile email checkpoint. Otherwise it
 * marks emailSent on emailSender's shared state, logs an ORS success event from that state and
 * sends an ORS checkpoint.
 */
package emailconfirmation

import analytics.AnalyticsEvent
import com.qualeto.android.core.analytics.EmailAction
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.presentation.presenter.profile.email_confirmation.EmailConfirmationPresenter

internal fun EmailConfirmationPresenter.logEmailRequest(email: String) {
    val isOpening = clientDetailsProvider.eventDetails.getAllEvents().firstOrNull()
        ?.filterIsInstance<Event.Opening>()
        ?.firstOrNull()

    if (isOpening == null) {
        val isEmailChange = !isEmailChangeAllowed()
        val analytics = emailRepository.emailAnalytics
        val tracker = analytics.tracker
        val event: AnalyticsEvent = AnalyticsEvent.Profile.EmailSuccess("Profile.settings.email.success")
        val scenario = analytics.scenario
        // The trigger is SUCCESS_REQUEST, where the confirm logger uses INTERACTION and the error
        // logger uses FAILED_REQUEST.
        event.params = mapOf(
            "\$event_trigger" to EventTrigger.SUCCESS_REQUEST.value,
            "action" to EmailAction.of(isEmailChange).value,
            "email" to email,
            "scenario_id" to scenario.first,
            "scenario_state" to scenario.second?.value
        )
        tracker.logEvent(event)
        // Only this Profile branch sends a Profile checkpoint; the confirm and error loggers send
        // none for Profile.
        tracker.sendEvent(AnalyticsEvent.Profile.EmailCheckpoint())
    } else {
        // An opening flow is reported to the ORS analytics
        val analytics = emailSender.emailAnalytics
        val state = analytics.state
        // This is set before the event is built. The flag stays on the shared state and is not
        // itself sent as a param.
        state.emailSent = true
        val tracker = analytics.tracker
        val event: AnalyticsEvent = AnalyticsEvent.Ors.EmailSuccess("ORS.email.success")
        event.params = mapOf(
            "\$event_trigger" to EventTrigger.SUCCESS_REQUEST.value,
            "ors_state" to state.orsState?.value,
            "scenario" to state.scenario?.value,
            "action" to state.action?.value,
            "email" to email,
            "scenario_id" to state.scenarioId,
            "scenario_state" to state.scenarioState?.value
        )
        tracker.logEvent(event)
        tracker.sendEvent(AnalyticsEvent.Ors.Checkpoint())
    }
}

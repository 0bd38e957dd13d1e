/*
 * Logs a failed email request with its reason, routed like the confirm event. A Profile error
 * event is built from emailRepository's analytics when the first event entry holds no opening.
 * Otherwise an ORS error event is built from emailSender's state, followed by an ORS checkpoint.
 * Unlike the confirm logger, it leaves isLoading untouched.
 */
package emailconfirmation

import analytics.AnalyticsEvent
import com.qualeto.android.core.analytics.EmailAction
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.presentation.presenter.profile.email_confirmation.EmailConfirmationPresenter

internal fun EmailConfirmationPresenter.logEmailError(errorMessage: String, email: String) {
    val isOpening = clientDetailsProvider.eventDetails.getAllEvents().firstOrNull()
        ?.filterIsInstance<Event.Opening>()
        ?.firstOrNull()

    if (isOpening == null) {
        val isEmailChange = !isEmailChangeAllowed()
        val analytics = emailRepository.emailAnalytics
        val tracker = analytics.tracker
        val event: AnalyticsEvent = AnalyticsEvent.Profile.EmailError("Profile.settings.email.error")
        val scenario = analytics.scenario
        // scenario is a pair: first goes out as scenario_id, and second's value as scenario_state,
        // which is null when second is null.
        event.params = mapOf(
            "\$event_trigger" to EventTrigger.FAILED_REQUEST.value,
            "reason" to errorMessage,
            "action" to EmailAction.of(isEmailChange).value,
            "email" to email,
            "scenario_id" to scenario.first,
            "scenario_state" to scenario.second?.value
        )
        tracker.logEvent(event)
    } else {
        // An opening flow is reported to the ORS analytics
        val analytics = emailSender.emailAnalytics
        val tracker = analytics.tracker
        val event: AnalyticsEvent = AnalyticsEvent.Ors.EmailError("ORS.email.error")
        // state.action is not set here, so the event carries whatever action the state already
        // holds, or null.
        val state = analytics.state
        event.params = mapOf(
            "\$event_trigger" to EventTrigger.FAILED_REQUEST.value,
            "ors_state" to state.orsState?.value,
            "scenario" to state.scenario?.value,
            "action" to state.action?.value,
            "reason" to errorMessage,
            "email" to email,
            "scenario_id" to state.scenarioId,
            "scenario_state" to state.scenarioState?.value
        )
        tracker.logEvent(event)
        tracker.sendEvent(AnalyticsEvent.Ors.Checkpoint())
    }
}

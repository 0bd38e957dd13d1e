/*
 * Logs an email-confirm analytics event and picks the target by whether the client's event history
 * holds an opening. Without one, a Profile event is built from emailRepository's analytics and its
 * scenario pair. With one, an ORS event is built from emailSender's shared state, whose action
 * field is updated first, and an ORS checkpoint follows.
 */
package emailconfirmation

import analytics.AnalyticsEvent
import com.qualeto.android.core.analytics.EmailAction
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.presentation.presenter.profile.email_confirmation.EmailConfirmationPresenter

internal fun EmailConfirmationPresenter.logEmailConfirm(email: String) {
    isLoading = true
    // Only the first entry of getAllEvents() is searched. The result is null when there are no
    // events or that entry holds no Event.Opening.
    val isOpening = clientDetailsProvider.eventDetails.getAllEvents().firstOrNull()
        ?.filterIsInstance<Event.Opening>()
        ?.firstOrNull()

    if (isOpening == null) {
        // The action reports a change when isEmailChangeAllowed() returns false.
        val isEmailChange = !isEmailChangeAllowed()
        val analytics = emailRepository.emailAnalytics
        val tracker = analytics.tracker
        val event: AnalyticsEvent = AnalyticsEvent.Profile.EmailConfirm("Profile.settings.email.confirm")
        val scenario = analytics.scenario
        event.params = mapOf(
            "\$event_trigger" to EventTrigger.INTERACTION.value,
            "action" to EmailAction.of(isEmailChange).value,
            "email" to email,
            "scenario_id" to scenario.first,
            "scenario_state" to scenario.second?.value
        )
        tracker.logEvent(event)
    } else {
        // An opening flow is reported to the ORS analytics
        val isEmailChange = !isEmailChangeAllowed()
        val analytics = emailSender.emailAnalytics
        val state = analytics.state
        // This is written before the params are built, so the action param below reads it. The
        // error and success loggers read state.action without setting it.
        state.action = EmailAction.of(isEmailChange)
        val tracker = analytics.tracker
        val event: AnalyticsEvent = AnalyticsEvent.Ors.EmailConfirm("ORS.email.confirm")
        event.params = mapOf(
            "\$event_trigger" to EventTrigger.INTERACTION.value,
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

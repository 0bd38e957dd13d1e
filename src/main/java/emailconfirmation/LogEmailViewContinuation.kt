/*
 * Records the opening of the email confirmation screen. It first stores the client's current email
 * in pendingEmail, which onNavUp later reports as starting_email. It then sends a screen-open
 * analytics event to either the settings tracker or the ORS tracker.
 */
package emailconfirmation

import analytics.AnalyticsEvent
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.StepsScenario
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.presentation.presenter.profile.email_confirmation.EmailConfirmationPresenter

public suspend fun logEmailView(
    presenter: EmailConfirmationPresenter
) {
    val clientDetails: ClientDetails? = presenter.clientRepository.getClientDetails()
    // Falls back to the client info provider's current value when the details are null or carry no
    // email.
    presenter.pendingEmail = clientDetails?.email ?: presenter.clientInfoProvider().value

    // A pending ORS event means the screen was opened from the ORS flow
    val openEvent = presenter.emailRepository.events.getAll().toList()
        .filterIsInstance<Event.Ors>()
        .firstOrNull()

    // With no ORS event stored, the open counts as a settings visit and is tagged with the
    // settings tracker's scenario pair.
    if (openEvent == null) {
        val emailTracker = presenter.settingsAnalytics.emailTracker
        val tracker = emailTracker.tracker
        val event = AnalyticsEvent.Profile.EmailScreen()
        event.properties = mapOf(
            Pair("\$event_trigger", EventTrigger.SUCCESS_OPEN.toString()),
            Pair("scenario_id", emailTracker.scenario.first),
            Pair("scenario_state", emailTracker.scenario.second?.value)
        )
        tracker.track(event)
    } else {
        val emailTracker = presenter.orsAnalytics.emailTracker
        val state = emailTracker.state
        // Moves the shared ORS state onto the email step and marks it not completed. onNavUp reads
        // this same state object when the screen closes.
        state.stepCompleted = false
        val scenario = StepsScenario.EMAIL
        state.passedSteps.add(scenario.value)
        state.currentStep = scenario
        val tracker = emailTracker.tracker
        val event = AnalyticsEvent.Ors.EmailScreen()
        event.properties = mapOf(
            Pair("\$event_trigger", EventTrigger.SUCCESS_OPEN.value),
            Pair("ors_state", state.buttonState?.value),
            Pair("scenario", state.emailScenario?.value),
            Pair("scenario_id", state.scenarioId),
            Pair("scenario_state", state.emailState?.value)
        )
        tracker.track(event)
    }
}

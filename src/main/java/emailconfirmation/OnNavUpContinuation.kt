/*
 * Logs the closing of the email confirmation screen and then hides the progress indicator. It
 * picks the settings or ORS tracker by the same check logEmailView uses: whether an Event.Ors is
 * stored in the email repository. It sends a closed event and then ends the matching screen. The
 * event compares pendingEmail, set on open, with email, set after a successful verify.
 */
package emailconfirmation

import analytics.AnalyticsEvent
import app.util.AppUtils
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.presentation.presenter.profile.email_confirmation.EmailConfirmationPresenter
import com.qualeto.android.presentation.view.profile.email_confirmation.EmailConfirmationView

public suspend fun onNavUp(
    presenter: EmailConfirmationPresenter
) {
    // The branch matches the one logEmailView took only if the stored events did not change
    // between opening and closing.
    val openEvent = presenter.emailRepository.events.getAll().toList()
        .filterIsInstance<Event.Ors>()
        .firstOrNull()

    if (openEvent == null) {
        // isLoading is sent as touch_button, so true means a request was still in progress when
        // the screen closed.
        val touchButton = presenter.isLoading
        val startingEmail = presenter.pendingEmail
        val endingEmail = presenter.email
        val emailTracker = presenter.settingsAnalytics.emailTracker
        val tracker = emailTracker.tracker
        val event = AnalyticsEvent.Profile.Custom("Profile.settings.email.closed")
        event.properties = mapOf(
            Pair("\$event_trigger", EventTrigger.INTERACTION.value),
            Pair("touch_button", touchButton),
            Pair("starting_email", !startingEmail.isNullOrBlank()),
            Pair("ending_email", !endingEmail.isNullOrBlank()),
            Pair("scenario_id", emailTracker.scenario.first),
            Pair("scenario_state", emailTracker.scenario.second?.value)
        )
        tracker.track(event)
        // The closed event is tracked first, then the screen is ended with a new EmailScreen of
        // the same type that was logged on open.
        tracker.endScreen(AnalyticsEvent.Profile.EmailScreen())
    } else {
        val touchButton = presenter.isLoading
        val startingEmail = presenter.pendingEmail
        val endingEmail = presenter.email
        val emailTracker = presenter.orsAnalytics.emailTracker
        val tracker = emailTracker.tracker
        val event = AnalyticsEvent.Ors.Custom("ORS.email.closed")
        val state = emailTracker.state
        event.properties = mapOf(
            Pair("\$event_trigger", EventTrigger.INTERACTION.value),
            Pair("ors_state", state.buttonState?.value),
            Pair("scenario", state.emailScenario?.value),
            Pair("touch_button", touchButton),
            Pair("starting_email", !startingEmail.isNullOrBlank()),
            Pair("ending_email", !endingEmail.isNullOrBlank()),
            Pair("scenario_id", state.scenarioId),
            Pair("scenario_state", state.emailState?.value)
        )
        tracker.track(event)
        tracker.endScreen(AnalyticsEvent.Ors.EmailScreen())
    }
    // Runs after either branch. The view is touched inside the main context, and the cast throws
    // if viewState is not an EmailConfirmationView.
    AppUtils.withMainContext {
        (presenter.viewState as EmailConfirmationView).hideProgress()
    }
}

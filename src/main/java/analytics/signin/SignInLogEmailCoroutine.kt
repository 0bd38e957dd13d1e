/*
 * Records a profile-settings email analytics event. It checks whether the client details carry an
 * email and writes SET or NOT_SET into the shared profile email scenario, with the error cleared.
 * It then builds a scenario id, copies the id and state into the email tracker's state and sends
 * one event built from those values. buildScenarioId is called only after the scenario, state and
 * error fields are written.
 */
package analytics.signin

import analytics.AnalyticsEvent
import com.qualeto.android.core.analytics.EmailScenario
import com.qualeto.android.core.analytics.EmailState
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.presentation.presenter.profile.sign_in.SignInSettingsPresenter

class SignInLogEmailCoroutine(private val presenter: SignInSettingsPresenter) {

    suspend fun run() {
        val analytics = presenter.analytics

        // A missing client record and a null email both count as no email.
        val hasEmail = presenter.clientRepository.getClientDetails()?.email != null

        val emailTracker = analytics.emailTracker
        val scenarioData = analytics.profile.emailScenario
        scenarioData.scenario = EmailScenario.PROFILE_SETTINGS
        scenarioData.state = if (hasEmail) EmailState.SET else EmailState.NOT_SET
        scenarioData.error = null
        val scenarioId = scenarioData.buildScenarioId()

        val emailState = emailTracker.emailState
        emailState.scenarioId = scenarioId
        emailState.state = if (hasEmail) EmailState.SET else EmailState.NOT_SET

        val tracker = emailTracker.tracker
        val event = AnalyticsEvent.Profile.SettingsEmail("Profile.settings.email")
        event.params = mapOf(
            "\$event_trigger" to EventTrigger.INTERACTION.value,
            "scenario_id" to emailState.scenarioId,
            "scenario_state" to emailState.state?.value,
        )
        tracker.track(event)
    }
}

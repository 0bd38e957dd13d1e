/*
 * Submits an email for confirmation and routes the outcome. On success it records analytics,
 * stores the email and closes the screen. Otherwise it passes the error text to requestEmailChange
 * and to the server error handler.
 */
package emailconfirmation

import app.util.AppUtils
import com.qualeto.android.domain.entity.common.Scenario
import com.qualeto.android.presentation.presenter.profile.email_confirmation.EmailConfirmationPresenter
import com.qualeto.android.presentation.view.profile.email_confirmation.EmailConfirmationView
import kotlinx.coroutines.launch
import app.crypto.result.Result
import analytics.AnalyticsEvent

public suspend fun verifyEmail(
    presenter: EmailConfirmationPresenter,
        mail: String
) {
    // Only isFromKyc selects KYC; every other origin is sent as SETTINGS.
    val scenario = if (presenter.analytics.isFromKyc)
        Scenario.KYC
   else
        Scenario.SETTINGS
    val response = presenter.emailConfirmationUseCase.fetchScenario(mail, scenario)

    // Submit is disabled once the request has returned, whatever the result.
    AppUtils.withMainContext {
        (presenter.viewState as EmailConfirmationView).setSubmitEnabled(false)
    }

    if (response is Result.Success<*>) {
        // Tracking is launched on the presenter's scope, so this function goes on without waiting
        // for it.
        presenter.scope.launch { presenter.emailRepository.tracker.track(AnalyticsEvent.Profile.EmailSuccess("Profile.settings.email.success")) }

        presenter.showVerifiedMessage = true
        presenter.clientRepository.updateEmail(mail)

        AppUtils.withMainContext {
            // Sets email, which onNavUp reports as ending_email, before the screen is closed.
            presenter.email = mail
            presenter.viewState.closeScreen()
        }
        return
    }
    // A Failure passes its error's text; any other non-success result passes its own text.
    if (response is Result.Failure) {
        EmailConfirmationPresenter.requestEmailChange(presenter, mail, response.error.toString())
    } else {
        EmailConfirmationPresenter.requestEmailChange(presenter, mail, response.toString())
    }

    presenter.handleServerError(response, null)
}

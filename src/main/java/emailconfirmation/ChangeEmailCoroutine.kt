/*
 * Runs the settings-scenario email change. It requests the scenario from the use case, then
 * disables submit on the main context, and either records the new email and shows the sent state,
 * or reports the failure through requestEmailChange and handleServerError.
 */
package emailconfirmation

import app.util.AppUtils
import com.qualeto.android.domain.entity.common.Scenario
import com.qualeto.android.presentation.presenter.profile.email_confirmation.EmailConfirmationPresenter
import app.crypto.result.Result

internal suspend fun EmailConfirmationPresenter.changeEmail(email: String) {
    val result = emailConfirmationUseCase.fetchScenario(email = email, scenario = Scenario.SETTINGS)
    AppUtils.withMainContext {
        // Submit is disabled whatever the result, before any branch runs.
        viewState.setSubmitEnabled(false)
    }
    when (result) {
        is Result.Success<*> -> {
            showVerifiedMessage = true
            emailVerified = false
            // The flags are set and the repository is updated off the main context; only the
            // presenter's email and the view are touched inside withMainContext.
            clientRepository.updateEmail(email)
            AppUtils.withMainContext {
                this@changeEmail.email = email
                viewState.showSent()
            }
        }
        is Result.Failure -> {
            EmailConfirmationPresenter.requestEmailChange(this, email, result.error.toString())
            handleServerError(result, null)
        }
        else -> {
            // This covers any other Result type. It passes the whole result's toString(), where
            // Failure passes only its error.
            EmailConfirmationPresenter.requestEmailChange(this, email, result.toString())
            handleServerError(result, null)
        }
    }
}

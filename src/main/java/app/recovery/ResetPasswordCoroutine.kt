/*
 * Adds to the reset password presenter a suspending call that sends the email through the auth
 * repository. On success it shows the client's status; on failure it either goes to login or runs
 * the shared server error handling. It logs analytics for either outcome and finally turns off the
 * view's loading indicator.
 */
package app.recovery

import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.core.analytics.NewPasswordState
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.presentation.presenter.auth.create_password.CreatePasswordView2 as CreatePasswordFlowView
import com.qualeto.android.presentation.presenter.auth.create_password.CreatePasswordView
import com.qualeto.android.presentation.presenter.auth.recovery.reset_password.ResetPasswordPresenter
import com.qualeto.android.presentation.view.auth.recovery.reset_password.ResetPasswordView
import com.qualeto.core.data.entity.network.base.Error

/**
 * Runs the password reset request and updates the view with its outcome.
 */
suspend fun ResetPasswordPresenter<ResetPasswordView>.resetPassword(email: String) {
    trackPasswordGenerated()
    val result = authRepository.loginWithToken(email)
    if (result is Result.Success) {
        AppUtils.withMainContext {
            // The status is matched to ClientDetails.Status by enum name, so a missing status or
            // one with no matching name shows nothing.
            result.data.clientDetails?.status?.let { clientStatus -> ClientDetails.Status.values().firstOrNull { it.name == clientStatus.name } }?.let { status ->
                viewState?.showClientStatus(status)
            }
        }
        tracker.logPasswordSet(passwordGenerated, NewPasswordState.RECOVERY)
    } else if (result is Result.Failure) {
        AppUtils.withMainContext {
            // An expired session sends the user back to login instead of going through the shared
            // server error handling.
            if (result.error is Error.SessionExpired) {
                (viewState as CreatePasswordFlowView).navigateToLogin()
            } else {
                handleServerError(result, null)
            }
        }
        trackSetPasswordError(NewPasswordState.RECOVERY, result.error.toString())
    } else {
        handleServerError(result, null)
        trackSetPasswordError(NewPasswordState.RECOVERY, result.toString())
    }
    // Runs after every branch, so loading is cleared whether the request succeeded or failed.
    AppUtils.withMainContext {
        (viewState as CreatePasswordView).setLoading(false)
    }
}

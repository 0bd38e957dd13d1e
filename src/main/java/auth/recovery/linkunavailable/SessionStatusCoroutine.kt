package auth.recovery.linkunavailable

import kotlinx.coroutines.delay
import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.presentation.presenter.auth.recovery.link_unavailable.LinkUnavailablePresenter
import com.qualeto.core.data.entity.network.base.Error

/**
 * Waits, reloads the user and either hides the loading state (password change allowed),
 * restarts the check, closes the screen on an expired session or hands other errors on.
 */
suspend fun LinkUnavailablePresenter.getSessionStatus() {

    // A fixed 3000 ms pause comes before every user reload.
    delay(3000L)

    val loadUserResult = authRepository.loadUser()

    when (loadUserResult) {

        is Result.Success -> when (loadUserResult.data.passwordChangeEligible) {

            // Only true hides loading; any other value relaunches the job, including null if the
            // field allows it.
            true -> AppUtils.withMainContext { viewState?.goToCodeSent() }

            else -> LinkUnavailablePresenter.relaunchJob(this)
        }

        is Result.Failure -> {
            // Only SessionExpired closes the screen. Other failures, and results that are neither
            // Success nor Failure, go to handleError.
            if (loadUserResult.error is Error.SessionExpired) {
                AppUtils.withMainContext {
                    viewState.closeScreen()
                }
            } else {
                handleError(loadUserResult)
            }
        }

        else -> {
            handleError(loadUserResult)
        }
    }
}

/*
 * Polls the session: after a three-second wait it loads the user. If the TransientToken allows a
 * password change, it hides the loading view on the main thread; otherwise it relaunches itself in
 * scope. SessionExpired closes the screen, and other outcomes go to handleError.
 */
package app.recovery.sendemail

import app.auth.TransientToken
import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.presentation.presenter.auth.recovery.send_email.SendEmailPresenter
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Checks the session every 3 seconds until its flag is set, then notifies the view.
 */
suspend fun SendEmailPresenter.getSessionStatus() {
    delay(3000L)
    when (val result = authRepository.loadUser()) {
        is Result.Success2 -> {
            val token = result.data as TransientToken
            // Comparing with true treats a null flag as not eligible, so polling goes on.
            if (token.passwordChangeEligible == true) {
                AppUtils.withMainContext {
                    viewState?.hideLoading15()
                }
            } else {
                // Cancelling the old job before storing the new launch leaves validationJob
                // pointing only at the latest poll.
                validationJob?.cancel()
                validationJob = scope.launch {
                    getSessionStatus()
                }
            }
        }

        is Result.Failure -> {
            when (result.error) {
                is Error.SessionExpired ->
                    AppUtils.withMainContext {
                        viewState.closeScreen7()
                    }

                else -> handleError(result)
            }
        }

        else -> handleError(result)
    }

}

/*
 * Requests a one-time code for an email and acts on the result. On success it records the email,
 * updates the view and restarts the job that runs getSessionStatus. NotEligible and SessionExpired
 * failures each get their own view action, and every other result goes to handleServerError.
 */
package app.recovery.sendemail

import app.util.AppUtils
import com.qualeto.android.presentation.presenter.auth.recovery.send_email.SendEmailPresenter
import com.qualeto.android.presentation.view.auth.recovery.send_email.SendEmailView
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
import app.crypto.result.Result

internal suspend fun SendEmailPresenter.sendEmailCoroutine(email: String) {
    showProgressView()
    val result = this.authRepository.requestOtp(email)
    // Progress is hidden before any branch, so it ends up hidden whatever the outcome.
    this.hideProgressView()
    if (result is Result.Success) {
        AppUtils.withMainContext {
            this@sendEmailCoroutine.lastEmail = email
            this@sendEmailCoroutine.viewState.onSuccess()
            this@sendEmailCoroutine.onEmailChanged(email)
        }
        // Replace any running job with a fresh one after a successful send.
        this.validationJob?.cancel()
        // The job is launched in the presenter's scope, so this function returns without waiting
        // for getSessionStatus.
        this.validationJob = this.scope.launch {
            this@sendEmailCoroutine.getSessionStatus()
        }
        return
    }
    if (result is Result.Failure) {
        val error = result.error
        if (error is Error.NotEligible) {
            AppUtils.withMainContext {
                (this@sendEmailCoroutine.viewState as SendEmailView).showResend()
            }
            return
        }
        if (error is Error.SessionExpired) {
            AppUtils.withMainContext {
                (this@sendEmailCoroutine.viewState as SendEmailView).closeScreen7()
            }
            return
        }
    }
    // This is reached by failures with other errors and by any result that is neither Success nor
    // Failure.
    this.handleServerError(result, null)
}

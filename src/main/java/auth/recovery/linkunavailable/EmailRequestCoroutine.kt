/*
 * Requests an email OTP for the given address while progress is shown, then shows the retry
 * control and acts on the result. On success it shows a mail-sent toast and relaunches the
 * presenter's job. An expired session closes the screen, a not-eligible error hides progress, and
 * any other result goes to handleServerError.
 */
package auth.recovery.linkunavailable

import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.auth.recovery.link_unavailable.LinkUnavailablePresenter
import com.qualeto.core.data.entity.network.base.Error

suspend fun LinkUnavailablePresenter.emailRequest(email: String) {
    showProgressView()

    val response = authRepository.requestOtp(email)

    hideProgressView()

    // This runs for every outcome, before the response is checked.
    AppUtils.withMainContext {
        viewState?.setRetryVisible(true)
    }

    when(response){
        is Result.Success -> {
            AppUtils.withMainContext {
                viewState.showToastMessage(R.string.password_recovery_mail_sent_text, null)
            }
            // The relaunch comes after the toast has been posted on the main context.
            LinkUnavailablePresenter.relaunchJob(this)
            return
        }

        is Result.Failure -> {
            when(response.error){
                is Error.SessionExpired -> {
                    AppUtils.withMainContext {
                        viewState.closeScreen()
                    }
                    return
                }

                is Error.NotEligible -> {
                    AppUtils.withMainContext {
                        viewState.hideProgress()
                    }
                    return
                }

                else -> handleServerError(response, null)

            }
        }

        else -> handleServerError(response, null)

    }

}

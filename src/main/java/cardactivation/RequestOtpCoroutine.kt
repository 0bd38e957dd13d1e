/*
 * Asks the repository for a push one-time code and shows the outcome in the view, making each view
 * call in the main context.
 */
package cardactivation

import app.util.AppUtils
import com.qualeto.android.presentation.presenter.card_account.management.issue.activation.status.CardIssueActivationStatusPresenter
import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.Result

suspend fun CardIssueActivationStatusPresenter.requestOtp() {
    // Missing client details or a missing phone give an empty string.
    val clientPhone = resourceManager.getClientDetails()?.phone.orEmpty()
    when (val result = cardRepository.verifyPushOtp()) {
        is Result.Success -> {
            AppUtils.withMainContext {
                viewState.showStatusConfirmation(clientPhone, result.data)
            }
            // On success the loading state is left untouched
            return
        }
        is Result.Failure -> {
            // Only blocked and already-activated cards get their own handling, and other failures
            // go to handleServerError.
            when (val error = result.error) {
                is Error.CardIsBlocked -> {
                    AppUtils.withMainContext {
                        viewState?.showInfoDialog(titleRes = 2132017427, messageRes = 2132017426, positiveButtonText = 2132019461)
                    }
                }
                is Error.AlreadyActivated -> {
                    AppUtils.withMainContext {
                        viewState?.setRetryEnabled(true)
                    }
                }
                else -> {
                    handleServerError(result, null)
                }
            }
        }
        else -> {
            handleServerError(result, null)
        }
    }
    // Every non-success path reaches this, so loading is hidden after a dialog, after enabling
    // retry or after error handling.
    AppUtils.withMainContext {
        viewState?.hideLoading()
    }

}

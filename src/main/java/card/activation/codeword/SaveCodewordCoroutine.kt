/*
 * Saves the card codeword through the account service and routes the outcome. A successful save
 * and an already-set secret both go on to the OTP request on the main context. Ineligible cards
 * see activation success, and any other result goes to the server error handler.
 */
package card.activation.codeword

import analytics.AnalyticsEvent
import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.presentation.presenter.card_account.activation.CodewordPresenter
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.launch

suspend fun CodewordPresenter.saveCodeword(secretWord: String, confirmedSecretWord: String) {
    val result = accountService.value.setCardSecretWord(secretWord, confirmedSecretWord)
    // Runs before branching, so the progress view is hidden on every outcome.
    hideProgressView()
    when (result) {
        is Result.Success -> {
            analytics.value.tracker.trackEvent(AnalyticsEvent.AccountEvents.NamedEvent("Card.activation.secretword"))
            AppUtils.withMainContext {
                scope.launch {
                    requestOtpCoroutine(this@saveCodeword)
                }
            }
        }
        is Result.Failure -> {
            when (result.error) {
                is Error.SecretAlreadySet -> AppUtils.withMainContext {
                    scope.launch {
                        requestOtpCoroutine(this@saveCodeword)
                    }
                }

                is Error.NotEligible -> AppUtils.withMainContext {
                    viewState?.showActivationSuccess()
                }
                else -> handleServerError(result, null)
            }
        }
        else -> handleServerError(result, null)
    }
}

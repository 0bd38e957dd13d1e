/*
 * Sends an SMS one-time code and, on success, shows a confirmation with the client's phone and the
 * chosen design name. Failures are routed by error type.
 */
package card.activation.codeword

import app.crypto.result.Result
import bank.repository.ClientRepository
import card.gateway.CardGateway
import app.util.AppUtils
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.presentation.presenter.card_account.activation.CodewordPresenter
import com.qualeto.core.data.entity.network.base.Error

suspend fun requestOtpCoroutine(presenter: CodewordPresenter) {
    // The phone is read before the code is sent, so a missing phone is only acted on after the
    // request succeeds.
    val details: ClientDetails? = presenter.cardService.value.getClientDetails()
    val phone = details?.phone

    val result: Result<ConfirmationData> = presenter.accountService.value.sendOtp(DeliveryOption.SMS)
    // Progress is hidden before any branch runs, so this happens for success and failure alike.
    presenter.hideProgressView()

    when (result) {
        is Result.Success -> {
            AppUtils.withMainContext {
                // With a null or empty phone, the confirmation is skipped and the successful
                // result goes to the server-error handler instead.
                if (phone.isNullOrEmpty()) {
                    presenter.handleServerError(result, null)
                    return@withMainContext
                }
                presenter.viewState.showConfirmation(
                    result.data,
                    phone,
                    (presenter.design?.name ?: "")
                )
            }
        }

        is Result.Failure -> {
            when (val err = result.error) {
                is Error.PhoneInvalid -> {
                    presenter.sendMessage(err.description)
                }
                is Error.NotEligible -> {
                    // NotEligible does not show an error; the view shows activation success
                    // instead.
                    AppUtils.withMainContext {
                        presenter.viewState?.showActivationSuccess()
                    }
                }
                else -> {
                    presenter.handleServerError(result, null)
                }
            }
        }

        else -> {
            presenter.handleServerError(result, null)
        }
    }
}

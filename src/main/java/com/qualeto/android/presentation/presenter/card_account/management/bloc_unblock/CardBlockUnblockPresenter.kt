/*
 * Runs the one-time-code confirmation step that blocks, unblocks or closes a card, with the target
 * state taken from the navigation arguments. Those arguments also supply the base OTP presenter's
 * confirmation data, analytics scenario and phone number. When a code is entered, onConfirm sends
 * it with the target state through the card gateway. On success it syncs the account repository;
 * on failure it turns each error into pin feedback, a snackbar or a dialog. fetchConfirmation
 * requests a fresh code by SMS.
 */
package com.qualeto.android.presentation.presenter.card_account.management.bloc_unblock

import app.crypto.result.Result
import bank.repository.BankAccountRepository
import card.gateway.CardGateway
import cardblock.CardBlockUnblockFragmentArgs
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.core.analytics.OtpScenario
import com.qualeto.android.domain.entity.card.CardState
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.android.presentation.view.card_account.management.bloc_unblock.BlocUnblockOtpView
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.launch
import moxy.InjectViewState

@InjectViewState
class CardBlockUnblockPresenter(
    val request: CardBlockUnblockFragmentArgs,
    val repository: CardGateway,
    val useCase: BankAccountRepository,
) : BaseOtpPresenter<BlocUnblockOtpView>() {

    override val confirmationData: ConfirmationData = request.otpData
    /**
     * The when has no else branch, so it must cover every CardState; for example CLOSE maps to
     * CARD_CLOSING, and a new state needs its own branch here.
     */
    override val scenario = when (request.cardState) {
        CardState.BLOCK -> OtpScenario.CARD_BLOCKING
        CardState.UNBLOCK -> OtpScenario.CARD_UNBLOCKING
        CardState.CLOSE -> OtpScenario.CARD_CLOSING
    }
    override val phoneNumber: String = request.phoneNumber

    override fun onConfirm(message: String) {
        // The animation stays hidden while the request runs; the block after the when shows it
        // again whichever branch ran.
        viewState?.hideSuccessAnimation()
        scope.launch {
            val response = repository.setCardState(code = message, request.cardState)
            when (response) {
                is Result.Success -> {
                    // Confirms the code in the base presenter, then stores the requested state in
                    // the account repository before flashing success.
                    onCodeConfirmed()
                    useCase.syncCardState(request.cardState)
                    AppUtils.withMainContext {
                        viewState.flashPinSuccess()
                    }
                }

                is Result.InternetConnectionError -> AppUtils.withMainContext {
                    viewState?.shakePin()
                    viewState?.showSuccessAnimation()
                }

                is Result.Failure -> AppUtils.withMainContext {
                    // Expired codes and too many wrong attempts show the same expired message;
                    // only expiry also calls onCodeExpired.
                    when (response.error) {
                        is Error.WrongCode,
                        is Error.CodeNotRequested -> viewState?.shakePin()
                        is Error.CodeExpired -> {
                            viewState?.onCodeExpired()
                            showSnack(R.string.dialog_blocking_unblocking_code_is_expired)
                        }
                        is Error.WrongCodeExceeded -> {
                            viewState?.shakePinError()
                            showSnack(R.string.dialog_blocking_unblocking_code_is_expired)
                        }
                        is Error.AmlBlocked -> viewState?.showInfoDialog(
                            titleRes = R.string.common_error_title,
                            messageRes = R.string.main_aml_error_dialog_description,
                            positiveButtonText = R.string.main_update,
                        )

                        else -> {
                            handleServerError(response, null)
                            AppUtils.withMainContext { viewState?.shakePin() }
                        }
                    }
                    viewState?.showSuccessAnimation()
                }

                else -> {
                    handleServerError(response, null)
                    AppUtils.withMainContext {
                        viewState?.setConfirmEnabled(true)
                        viewState?.showSuccessAnimation()
                    }
                }
            }
            // Runs after every branch, so the confirm button is re-enabled even after success.
            AppUtils.withMainContext {
                viewState?.setConfirmEnabled(true)
                viewState?.showSuccessAnimation()
            }
        }
    }

    override suspend fun fetchConfirmation(): Result<ConfirmationData> {
        // Resends always use SMS, whatever option the first code used.
        return repository.resendOtp(deliveryOption = DeliveryOption.SMS)
    }
}

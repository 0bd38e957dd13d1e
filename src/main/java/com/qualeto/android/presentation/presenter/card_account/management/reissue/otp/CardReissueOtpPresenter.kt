/*
 * Confirms a card reissue with a one-time code. The presenter feeds the reissue arguments and a
 * gateway into the shared OTP base presenter, which supplies the coroutine scope, the view state
 * and helpers such as onCodeConfirmed, showSnack and handleServerError. fetchConfirmation asks the
 * gateway to send a code. onConfirm locks the confirm control, sends the code and card id to the
 * gateway in a coroutine, and maps each result kind back to the view. Every path that does not
 * confirm the code turns the confirm control back on so the user can retry.
 */
package com.qualeto.android.presentation.presenter.card_account.management.reissue.otp

import app.crypto.result.Result
import card.gateway.CardGateway
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.core.analytics.OtpScenario
import com.qualeto.android.domain.entity.card.CreateDigitalCardResultCode
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.android.presentation.view.card_account.management.reissue.otp.ReissueOtpView
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.launch
import moxy.InjectViewState
import reissueotpnav.RalsaTroArgs

@InjectViewState
class CardReissueOtpPresenter(
    private val reissueArgs: RalsaTroArgs,
    private val otpRepository: CardGateway,
) : BaseOtpPresenter<ReissueOtpView>() {
    override val scenario = OtpScenario.CARD_REISSUE
    /**
     * These overrides come straight from the navigation arguments; phoneNumber is the arguments'
     * destination.
     */
    override val confirmationData = reissueArgs.confirmationData
    override val phoneNumber: String = reissueArgs.destination

    /**
     * The delivery option is fixed to SMS here, whatever destination the arguments hold.
     */
    override suspend fun fetchConfirmation(): Result<ConfirmationData> = otpRepository.sendOtp(DeliveryOption.SMS)

    override fun onConfirm(code: String) {
        // Confirm stays off until the gateway answers, so the same code cannot be submitted twice
        // while a request is pending.
        viewState?.setConfirmEnabled(false)
        viewState?.hideSuccessAnimation()
        scope.launch {
            // The gateway call runs in the presenter's scope, so each view update below is
            // switched with AppUtils.withMainContext.
            when (val result = otpRepository.blockCard(code, reissueArgs.cardId)) {
                is Result.Success -> {
                    // The first element of the success data holds the result code; a Success
                    // response can still end in the wrong-code state. The code counts as confirmed
                    // only for SUCCESS and IN_PROCESS.
                    when (result.data.first) {
                        CreateDigitalCardResultCode.SUCCESS -> {
                            // onCodeConfirmed runs before the view update in both confirmed
                            // branches.
                            onCodeConfirmed()
                            AppUtils.withMainContext { viewState.flashPinSuccess() }
                        }

                        CreateDigitalCardResultCode.IN_PROCESS -> {
                            // IN_PROCESS still counts as confirmed; it differs from SUCCESS only
                            // in showing showOtpRequested instead of flashPinSuccess.
                            onCodeConfirmed()
                            AppUtils.withMainContext { viewState.showOtpRequested() }
                        }

                        else -> {
                            // Any other result code, such as a wrong-code state inside a Success
                            // response, is handled like a rejected code: the pin shakes and
                            // confirm is turned back on.
                            AppUtils.withMainContext {
                                viewState?.shakePin()
                                viewState?.setConfirmEnabled(true)
                                viewState?.showSuccessAnimation()
                            }
                        }
                    }
                }

                is Result.InternetConnectionError -> AppUtils.withMainContext {
                    // A lost connection gives the same retry state as a rejected code, with no
                    // message.
                    viewState?.shakePin()
                    viewState?.setConfirmEnabled(true)
                    viewState?.showSuccessAnimation()
                }

                is Result.Failure -> AppUtils.withMainContext {
                    when (result.error) {
                        is Error.WrongCode, is Error.CodeNotRequested -> viewState?.shakePin()

                        is Error.CodeExpired -> {
                            // An expired code and exceeded attempts also show the wrong-code
                            // snack; WrongCode and CodeNotRequested only shake.
                            viewState?.onCodeExpired()
                            showSnack(R.string.error_wrong_otp_code)
                        }

                        is Error.WrongCodeExceeded -> {
                            viewState?.shakePinError()
                            showSnack(R.string.error_wrong_otp_code)
                        }

                        is Error.AmlBlocked -> AppUtils.withMainContext {
                            viewState?.let {
                                it.showInfoDialog(
                                    titleRes = R.string.error_services_unavailable_title,
                                    messageRes = R.string.error_services_unavailable_desc,
                                    positiveButtonText = R.string.called_support_short,
                                )
                            }
                        }

                        is Error.RequestLimitExceeded -> AppUtils.withMainContext {
                            viewState?.let {
                                // Only this dialog has a button action, which closes the screen.
                                it.showInfoDialog(
                                    titleRes = R.string.error_reissue_try_later_title,
                                    messageRes = R.string.error_reissue_try_later_desc,
                                    positiveButtonText = R.string.called_support_short,
                                    positiveButtonAction = { it.closeScreen() },
                                )
                            }
                        }

                        else -> {
                            AppUtils.withMainContext { viewState.shakePin() }
                            // Errors not matched above go to the base handler with a null second
                            // argument.
                            handleServerError(result, null)
                        }
                    }
                    // This runs after every Failure branch, including the dialog branches, so
                    // confirm is on again whichever error came back.
                    viewState?.setConfirmEnabled(true)
                    viewState?.showSuccessAnimation()
                }

                is Result.Exclusion -> {
                    AppUtils.withMainContext {
                        viewState.shakePin()
                        viewState?.setConfirmEnabled(true)
                        viewState?.showSuccessAnimation()
                    }
                    // handleServerError runs after the main-context block returns, outside it.
                    handleServerError(result, null)
                }
            }
        }
    }
}

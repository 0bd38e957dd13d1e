/*
 * Presenter for the one-time-code step of activating a plastic card. The initial confirmation data
 * and contact come from navigation arguments. A new code is obtained from the repository's push
 * OTP verification. Both typed and SMS codes go to onSmsReceived, which sends the code to
 * checkEligibility and turns each result into view reactions on the main context. A successful or
 * already-activated check submits the PLASTIC_DELIVERY event.
 */
package com.qualeto.android.presentation.presenter.card_account.management.issue.activation.confirmation

import app.cardissue.CardIssueRepository
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.core.analytics.OtpScenario
import com.qualeto.android.domain.entity.event.EventType
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.android.presentation.view.card_account.management.issue.activation.confirmation.IssueActivationConfirmationView
import com.qualeto.core.data.entity.network.base.Error
import events.EventsInteractor
import kotlinx.coroutines.launch
import moxy.InjectViewState
import activation.CardIssueActivationConfirmationFragmentArgs
import app.crypto.result.Result

@InjectViewState
class CardIssueActivationConfirmationPresenter(
    args: CardIssueActivationConfirmationFragmentArgs,
    private val cardRepository: CardIssueRepository,
    private val eventSender: EventsInteractor
) : BaseOtpPresenter<IssueActivationConfirmationView>() {

    /**
     * Tags this flow with the plastic-activation OTP scenario from the analytics package.
     */
    override val scenario: OtpScenario = OtpScenario.CARD_ISSUE_PLASTIC_ACTIVATE
    /**
     * Taken from the navigation arguments, so it stays fixed for the presenter's lifetime.
     */
    override val confirmationData: ConfirmationData = args.confirmationData
    override val phoneNumber: String = args.contact

    /**
     * Supplies a fresh confirmation by asking the repository for push OTP verification.
     */
    override suspend fun fetchConfirmation(): Result<ConfirmationData> {
        return cardRepository.verifyPushOtp()
    }

    /** A code typed in is checked the same way as one read from the SMS. */
    override fun onConfirm(code: String) = onSmsReceived(code)

    override fun onSmsReceived(smsCode: String) {
        // Confirm is disabled and the success animation hidden before the request, so no second
        // code can be sent meanwhile; every result except Success turns them back on.
        viewState?.setConfirmEnabled(false)
        viewState?.hideSuccessAnimation()
        scope.launch {
            when (val result = cardRepository.checkEligibility(smsCode)) {
                is Result.Success -> {
                    // The code is marked confirmed before the delivery event is submitted, and
                    // confirm stays disabled afterwards.
                    onCodeConfirmed()
                    eventSender.submitEvent(EventType.PLASTIC_DELIVERY)
                    AppUtils.withMainContext {
                        viewState.flashPinSuccess()
                    }
                }

                is Result.Failure -> AppUtils.withMainContext {
                    // Wrong or unrequested codes only shake the pin, while an expired code or too
                    // many attempts also show the generic error snack.
                    when (val error = result.error) {
                        is Error.WrongCode, is Error.CodeNotRequested -> viewState?.shakePin()
                        is Error.CodeExpired -> {
                            viewState?.onCodeExpired()
                            showSnack(R.string.cl_error)
                        }
                        is Error.WrongCodeExceeded -> {
                            viewState?.shakePinError()
                            showSnack(R.string.cl_error)
                        }
                        is Error.CardIsBlocked -> AppUtils.withMainContext {
                            viewState?.showInfoDialog(
                                titleRes = R.string.cl_card_blocked_title,
                                messageRes = R.string.cl_card_blocked_body,
                                positiveButtonText = 2132019461 // string resource id
                            )
                            viewState?.hideProgress()
                        }
                        is Error.AlreadyActivated -> {
                            // An already activated card counts as done: it gets the same delivery
                            // event as success and goes to the completed state.
                            eventSender.submitEvent(EventType.PLASTIC_DELIVERY)
                            AppUtils.withMainContext {
                                viewState?.showConfirmationCompleted()
                            }
                        }
                        else -> {
                            // Unrecognised errors shake the pin and pass the whole result to the
                            // shared server-error handler.
                            AppUtils.withMainContext {
                                viewState.shakePin()
                            }
                            handleServerError(result, null)
                        }
                    }

                    // Runs after every failure branch above, reopening input for another attempt.
                    viewState?.setConfirmEnabled(true)
                    viewState?.showSuccessAnimation()
                }

                is Result.InternetConnectionError -> AppUtils.withMainContext {
                    // Connection loss only shakes the pin and restores input, with no server-error
                    // handling.
                    viewState?.shakePin()
                    viewState?.setConfirmEnabled(true)
                    viewState?.showSuccessAnimation()
                }

                is Result.Exclusion -> {
                    // Exclusion restores input like connection loss, then also goes through the
                    // server-error handler.
                    AppUtils.withMainContext {
                        viewState.shakePin()
                        viewState?.setConfirmEnabled(true)
                        viewState?.showSuccessAnimation()
                    }
                    handleServerError(result, null)
                }
            }
        }
    }
}

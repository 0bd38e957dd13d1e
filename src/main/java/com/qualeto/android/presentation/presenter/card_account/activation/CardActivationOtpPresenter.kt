/*
 * Runs the OTP step of card activation on top of BaseOtpPresenter. It supplies card-specific data,
 * requests the SMS code through CardGateway, and on submit calls activateCard with the entered
 * code and the design from the navigation args. Work runs in the base class's scope, and view
 * updates are switched to the main dispatcher. A Success response is further split by its result
 * code, so it can still end as an error on screen.
 */
package com.qualeto.android.presentation.presenter.card_account.activation

import android.content.Context
import cardactivation.navigation.CardActivationOtpFragmentArgs
import card.gateway.CardGateway
import com.qualeto.android.R
import com.qualeto.android.core.analytics.OtpScenario
import com.qualeto.android.domain.entity.card.CreateDigitalCardResultCode
import com.qualeto.android.domain.entity.event.EventType
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.android.presentation.view.card_account.activation.ActivationOtpView
import com.qualeto.core.data.entity.network.base.Error
import events.EventsInteractor
import app.crypto.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import org.koin.core.component.inject

@InjectViewState
class CardActivationOtpPresenter(
    private val args: CardActivationOtpFragmentArgs,
    private val cardGateway: CardGateway,
    private val eventsInteractor: EventsInteractor,
) : BaseOtpPresenter<ActivationOtpView>() {

    /**
     * Resolved lazily from Koin on first access; it is used only to build fallback dialog texts
     * for Restrictions errors.
     */
    private val context: Context by inject()

    override val confirmationData = args.data
    override val scenario = OtpScenario.CARD_ACTIVATION
    override val phoneNumber = args.phoneNumber

    /**
     * Sending is fixed to SMS; the base presenter decides when this is called.
     */
    override suspend fun fetchConfirmation(): Result<ConfirmationData> =
        cardGateway.sendOtp(deliveryOption = DeliveryOption.SMS)

    override fun onConfirm(code: String) {
        // Hidden before the request. Each failing path shows it again, while the two accepted
        // result codes leave it hidden.
        viewState?.hideSuccessAnimation()

        scope.launch {
            val result = cardGateway.activateCard(
                code = code,
                design = args.design,
            )

            when (result) {
                is Result.Success -> {
                    // The code is marked confirmed only for SUCCESS and IN_PROCESS, below.

                    val resultCode = result.data.first

                    // The first element of the success payload is the activation result code;
                    // nothing else in the payload is read here.
                    when (resultCode) {
                        CreateDigitalCardResultCode.SUCCESS -> {
                            onCodeConfirmed()
                            eventsInteractor.submitEvent(EventType.CARD_ACTIVATION)

                            withContext(Dispatchers.Main) {
                                viewState.flashPinSuccess()
                            }
                        }

                        // IN_PROCESS counts as confirmed just like SUCCESS, but the view moves to
                        // the resend state instead of the PIN success flash.
                        CreateDigitalCardResultCode.IN_PROCESS -> {
                            onCodeConfirmed()
                            eventsInteractor.submitEvent(EventType.CARD_ACTIVATION)

                            withContext(Dispatchers.Main) {
                                viewState.showResendOtp()
                            }
                        }

                        else -> {
                            // Any other result code is handled as a server error even though the
                            // call itself succeeded, so the user can try again.
                            handleServerError(result, null)

                            withContext(Dispatchers.Main) {
                                viewState?.shakePin()
                                viewState?.showSuccessAnimation()
                            }
                        }
                    }
                }

                is Result.Failure -> {
                    withContext(Dispatchers.Main) {
                        // Wrong or unrequested codes only shake the PIN; expired and exceeded
                        // codes also show the temporary error snackbar.
                        when (val error = result.error) {
                            is Error.WrongCode, is Error.CodeNotRequested -> {
                                viewState?.shakePin()
                            }

                            is Error.CodeExpired -> {
                                viewState?.onCodeExpired()
                                showSnack(R.string.const_temporary_error)
                            }

                            is Error.WrongCodeExceeded -> {
                                viewState?.shakePinError()
                                showSnack(R.string.const_temporary_error)
                            }

                            is Error.Restrictions -> {
                                // Title and message fall back to generic strings when the server
                                // sends none.
                                viewState?.showInfoDialog(
                                    positiveButtonText = 2132017884,
                                    title = error.title ?: context.getString(R.string.error),
                                    messageText = error.message ?: context.getString(R.string.dialog_error),
                                )
                                viewState?.shakePin()
                            }

                            else -> {
                                handleServerError(result, null)
                            }
                        }

                        // Runs after every failure type, re-enabling confirm and restoring the
                        // animation hidden at the start.
                        viewState?.setConfirmEnabled(true)
                        viewState?.showSuccessAnimation()
                    }
                }

                else -> {
                    // Covers any result that is neither Success nor Failure.
                    handleServerError(result, null)

                    withContext(Dispatchers.Main) {
                        viewState?.setConfirmEnabled(true)
                        viewState?.showSuccessAnimation()
                    }
                }
            }
        }
    }
}

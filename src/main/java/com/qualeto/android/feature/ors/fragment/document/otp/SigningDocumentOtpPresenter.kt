/*
 * Confirms a document signature with a one-time code sent by SMS. The phone number is loaded while
 * the presenter is being constructed. fetchConfirmation asks for SMS delivery for the process kind
 * given in the arguments. A typed code and a code read from an SMS both go through onSmsReceived.
 * It sends the phone, the code and the process kind to the signing requester on the presenter's
 * scope, then updates the view on the main context according to the result.
 */
package com.qualeto.android.feature.ors.fragment.document.otp

import com.qualeto.android.R
import app.util.AppUtils
import com.qualeto.android.core.analytics.OtpScenario
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.android.feature.common.otp.ui.fragment.OtpView
import com.qualeto.core.data.entity.network.base.Error
import app.ors.forwarders.DeliveryRequester
import app.ors.forwarders.DigitalSignRequester
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.crypto.result.Result
import app.ui.signing.SigningDocumentOtpFragmentArgs

class SigningDocumentOtpPresenter(
    private val args: SigningDocumentOtpFragmentArgs,
    private val digitalSignRequester: DigitalSignRequester,
    private val deliveryRequester: DeliveryRequester
) : BaseOtpPresenter<OtpView>() {

    /**
     * runBlocking holds the constructing thread until the lookup returns, and a null number
     * becomes an empty string.
     */
    override val phoneNumber: String = runBlocking { fetchClientPhone() }.orEmpty()

    override val scenario: OtpScenario
        get() = OtpScenario.SIMPLE_SIGN

    override val confirmationData: ConfirmationData
        get() = args.data

    override suspend fun fetchConfirmation(): Result<ConfirmationData> {
        return deliveryRequester.requestDelivery(DeliveryOption.SMS, args.processKind)
    }

    /** A typed (or pasted) code is checked the same way as a code read from the SMS. */
    override fun onConfirm(code: String) = onSmsReceived(code)

    override fun onSmsReceived(sms: String) {
        (viewState as? OtpView)?.hideSuccessAnimation()
        scope.launch {
            digitalSignRequester.requestSignature(phoneNumber.orEmpty(), sms, args.processKind).let { result ->
                if (result is Result.Success) {
                    AppUtils.withMainContext {
                        onCodeConfirmed()
                        (viewState as OtpView).flashPinSuccess()
                    }
                } else if (result is Result.Failure) {
                    AppUtils.withMainContext {
                        // WrongCode and CodeNotRequested only shake the PIN. CodeExpired marks the
                        // code as expired and shows the expired message. WrongCodeExceeded shakes
                        // the PIN and shows that same expired message. Any other error goes to
                        // handleServerError and then shakes the PIN.
                        when (result.error) {
                            is Error.WrongCode -> (viewState as? OtpView)?.shakePinError()
                            is Error.CodeNotRequested -> (viewState as? OtpView)?.shakePinError()
                            is Error.CodeExpired -> {
                                (viewState as? OtpView)?.onCodeExpired()
                                showSnack(R.string.otp_code_expired)
                            }
                            is Error.WrongCodeExceeded -> {
                                (viewState as? OtpView)?.shakePinError()
                                showSnack(R.string.otp_code_expired)
                            }
                            else -> {
                                handleServerError(result, null)
                                AppUtils.withMainContext {
                                    (viewState as OtpView).shakePinError()
                                }
                            }
                        }
                    }
                    // After every Failure the PIN input is shown again, so the user can retry.
                    AppUtils.withMainContext {
                        (viewState as? OtpView)?.showPinInput()
                    }
                } else {
                    // A result that is neither Success nor Failure is passed to the generic server
                    // handling and shakes the PIN, but the input is not shown again.
                    handleServerError(result, null)
                    AppUtils.withMainContext {
                        (viewState as OtpView).shakePinError()
                    }
                }
            }
        }
    }
}

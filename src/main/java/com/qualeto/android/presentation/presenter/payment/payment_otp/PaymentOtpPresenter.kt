/*
 * Signs one or more payments with an OTP code. fetchConfirmation gets the confirmation data that
 * the code is sent for. onConfirm sends the entered code, and for barcode payments it passes the
 * result to handleConfirmationResult. Both methods choose a branch by recipient source:
 * barcode-scanner payments are signed by barcodeId, and others by a single signPayment, a list of
 * ids, or both. handleConfirmationResult turns success or each server error into view steps, most
 * of them dispatched through AppUtils.withMainContext, and ends each failure branch with an OTP
 * loading step.
 */
package com.qualeto.android.presentation.presenter.payment.payment_otp

import android.content.Context
import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.core.analytics.OtpScenario
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.ui.enums.RecipientSource
import analytics.ChatAnalytics
import bank.repository.BankAccountRepository
import events.EventsInteractor
import interactor.PaymentInteractor
import otp.PaymentOtpFragmentArgs
import org.koin.core.component.inject
import kotlinx.coroutines.launch
import moxy.InjectViewState
import com.qualeto.android.domain.entity.operation.Operation

@InjectViewState
class PaymentOtpPresenter(
    val paymentOtpArgs: PaymentOtpFragmentArgs,
    val paymentRepository: PaymentInteractor,
    val otpRepository: EventsInteractor,
    private val userRepository: ChatAnalytics,
    val otpAnalytics: BankAccountRepository
) : BaseOtpPresenter<PaymentOtpView>() {

    /**
     * Resolved lazily from Koin on first access instead of being passed to the constructor.
     */
    val context: Context by inject()

    override val scenario: OtpScenario = OtpScenario.PAY_SIGN

    /**
     * Phone number and confirmation data are read from the args on each access and are not cached.
     */
    override val phoneNumber: String get() = paymentOtpArgs.phoneNumber

    override val confirmationData get() = paymentOtpArgs.data

    /**
     * Disables the confirm button and shows checking progress before the request is launched. In
     * this method the button is turned back on directly only on the path where there is neither
     * signPayment nor ids.
     */
    override fun onConfirm(code: String) {
        viewState?.codeCheckingInProgress()
        viewState?.setButtonConfirmAvailability(false)

        scope.launch {
            when (paymentOtpArgs.recipientSource) {
                RecipientSource.BARCODE_SCANNER -> {
                    val barcodeId = paymentOtpArgs.otpPayment.barcodeId
                    val signPayment = paymentOtpArgs.otpPayment.signPayment
                    // Barcode payments are signed in one call with the code, barcodeId and
                    // signPayment, and the result is handled within this same coroutine.
                    val result = paymentRepository.requestSign(code, barcodeId, signPayment)
                    handleConfirmationResult(result)
                }

                else -> {
                    // When both signPayment and ids are present, both sign requests are launched
                    // as separate coroutines in scope, and neither waits for the other.
                    paymentOtpArgs.otpPayment.signPayment?.let { signPayment ->
                        scope.launch { RequestSignPaymentCoroutine(signPayment, code, this@PaymentOtpPresenter).invoke() }
                    }
                    paymentOtpArgs.otpPayment.ids?.let {
                        scope.launch { RequestMultiSignCoroutine(this@PaymentOtpPresenter,code,it.toList()).invoke() }
                    }
                    // With nothing to sign, the button is enabled again and the progress is
                    // hidden, so the screen is not left locked.
                    if (paymentOtpArgs.otpPayment.signPayment == null && paymentOtpArgs.otpPayment.ids == null) {
                        AppUtils.withMainContext { viewState?.setButtonConfirmAvailability(true) }
                        AppUtils.withMainContext(HideOtpProgressContinuation(this@PaymentOtpPresenter))
                    }
                }
            }
        }
    }

    /**
     * For payments that do not come from the barcode scanner, a non-null result from creating the
     * single signPayment is returned at once. A Failure is also non-null, so it stops the fallback
     * too. The ids are used only when signPayment is null or its call returns null.
     */
    override suspend fun fetchConfirmation(): Result<ConfirmationData> {
        val otpPayment = paymentOtpArgs.otpPayment
        if (paymentOtpArgs.recipientSource == RecipientSource.BARCODE_SCANNER) {
            return paymentRepository.signPayment(barcodeId = otpPayment.barcodeId, payment = otpPayment.signPayment)
        } else {
            otpPayment.signPayment?.let {
                val result = paymentRepository.createPayments(it)
                if (result != null) return result
            }
            return paymentRepository.createPayments(ids = otpPayment.ids)
        }
    }

    /**
     * A Success is cast unchecked to a list of operations, so callers must pass only results of
     * that shape. hasMultiSign is used only by Restrictions errors where both allowed amounts are
     * positive.
     */
    internal suspend fun handleConfirmationResult(result: Result<*>, hasMultiSign: Boolean = false) {
        when (result) {
            is Result.Success -> {
                // Marks the code as accepted before operations are loaded and navigation starts.
                onCodeConfirmed()
                AppUtils.withMainContext(LoadOperationsAndNavigateContinuation(this, result as Result<List<Operation>>))
            }

            is Result.Failure -> {
                when (val error = result.error) {
                    is Error.WrongCode,
                    is Error.CodeNotRequested -> {
                        AppUtils.withMainContext(HideOtpProgressAfterSignContinuation(this))
                        AppUtils.withMainContext(ShowOtpLoadingContinuation(this))
                    }

                    is Error.CodeExpired -> {
                        // codeExpired and showSnack are called without withMainContext, so they
                        // run in the caller's context, unlike the steps around them.
                        viewState?.codeExpired()
                        showSnack(2132018597)
                        AppUtils.withMainContext(ShowOtpLoadingContinuation(this))
                    }

                    is Error.WrongCodeExceeded -> {
                        viewState?.wrongCodeExceeded()
                        showSnack(2132018597)
                        AppUtils.withMainContext(ShowOtpLoadingContinuation(this))
                    }

                    is Error.InvalidDstAccount -> {
                        AppUtils.withMainContext(ShowOtpStepContinuation(this))
                        AppUtils.withMainContext(ShowOtpLoadingContinuation(this))
                    }

                    is Error.InvalidProps -> {
                        AppUtils.withMainContext(ShowInvalidPropsErrorContinuation(this, error))
                        AppUtils.withMainContext(ShowOtpLoadingContinuation(this))
                    }

                    is Error.InsufficientFunds -> {
                        AppUtils.withMainContext { ParseSignSuccessCoroutine(this@PaymentOtpPresenter).invoke() }
                        AppUtils.withMainContext(ShowOtpLoadingContinuation(this))
                    }

                    is Error.NotAllPaymentsExists -> {
                        AppUtils.withMainContext { ShowSignErrorCoroutine(this@PaymentOtpPresenter).invoke() }
                        AppUtils.withMainContext(ShowOtpLoadingContinuation(this))
                    }

                    is Error.Restrictions -> {
                        val mc = error.message
                        // Missing amounts become 0.0, so they never pass the > 0 checks below.
                        val att = error.allowedAmountForTaxes ?: 0.0
                        val aa = error.allowedAmount ?: 0.0

                        // The first match wins, and a non-blank message beats any amounts. For
                        // example, aa = 500.0 with att = 0.0 picks the amount error, att = 200.0
                        // with aa = 0.0 picks the detail error, and both positive picks the
                        // sign-result message.
                        when {
                            !mc.isNullOrBlank() ->
                                AppUtils.withMainContext { ShowRestrictionsErrorCoroutine(this@PaymentOtpPresenter, error).invoke() }

                            aa > 0 && att > 0 ->
                                AppUtils.withMainContext(ShowSignResultMessageContinuation(this, hasMultiSign))

                            aa > 0 ->
                                AppUtils.withMainContext(ShowRestrictionsAmountErrorContinuation(this, error))

                            att > 0 ->
                                AppUtils.withMainContext(ShowRestrictionsDetailErrorContinuation(this, error))

                            else ->
                                AppUtils.withMainContext(ShowSignDefaultMessageContinuation(this))
                        }
                        // Whatever message was chosen, the sign view is reset before the loading
                        // step.
                        AppUtils.withMainContext(ResetSignPaymentViewContinuation(this))
                        AppUtils.withMainContext(ShowOtpLoadingContinuation(this))
                    }

                    is Error.InvalidLicense -> {
                        AppUtils.withMainContext { ShowInvalidLicenseErrorCoroutine(this@PaymentOtpPresenter, error).invoke() }
                        AppUtils.withMainContext(ShowOtpLoadingContinuation(this))
                    }

                    else -> {
                        // Any other Failure goes to the general server-error handler with no extra
                        // argument, then OTP progress is hidden.
                        handleServerError(result, null)
                        AppUtils.withMainContext(HideOtpProgressContinuation(this))
                        AppUtils.withMainContext(ShowOtpLoadingContinuation(this))
                    }
                }
            }
            else -> {
                // Results that are neither Success nor Failure get the retry loading step instead
                // of the plain one.
                handleServerError(result, null)
                AppUtils.withMainContext(ShowOtpLoadingRetryContinuation(this))
            }
        }

    }

}

/*
 * Runs the code-confirmation step of a payment built from the navigation arguments.
 * fetchConfirmation submits the payment to get confirmation data, and onConfirm sends the entered
 * code to create the payment. On success, the presenter posts the new operations and the source
 * account's home page to the EventBus, closes the screen and runs the injected action. Each known
 * failure shows its own dialog and is tagged by adding the error to its own errors collection.
 * That membership later decides whether the generic error handling is skipped.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.confirmation

import com.qualeto.android.R
import analytics.payments.PaymentsAnalyticsEvents
import com.qualeto.android.core.analytics.OtpScenario
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HomePage
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.core.model.event.Operations
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import moxy.presenterScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import bank.repository.BankAccountRepository
import app.crypto.result.Result
import app.action.Action
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import app.payment.usecase.PaymentSubmitter
import app.payment.usecase.PaymentWithDetailsCreator
import app.payment.usecase.ValidationErrorFinder

class OtpConfirmationPresenter(
    private val args: OtpConfirmationArgs,
    private val paymentSubmitter: PaymentSubmitter,
    private val paymentWithDetailsCreator: PaymentWithDetailsCreator,
    private val runnable: Action,
    private val paymentsAnalytics: PaymentsAnalyticsEvents
): BaseOtpPresenter<OtpConfirmationView>(), KoinComponent {

    /**
     * Resolved lazily from Koin on first access, unlike the constructor dependencies that the
     * fragment passes in.
     */
    private val bankAccountRepository: BankAccountRepository by inject()
    private val validationErrorFinder: ValidationErrorFinder by inject()

    /**
     * Fetched once during construction, blocking the constructing thread until fetchClientPhone
     * returns; a null phone becomes an empty string.
     */
    override val phoneNumber: String = runBlocking { fetchClientPhone() }.orEmpty()

    // Marks the payment form as completed, stops loading and returns the user to the form
    fun finishProcess() {
        // The payment attempt is over (the build's PaymentCompletedAction); the code step closes
        // back onto the form.
        runnable()
        // Several failure dialogs below use this as their dismiss or positive action, so closing
        // one of those dialogs ends the flow.
        viewState.closeScreen()
    }

    override val confirmationData: ConfirmationData
        get() = args.paymentData.confirmationData

    override val scenario: OtpScenario = OtpScenario.PAY_SIGN

    override fun onConfirm(code: String) {
        presenterScope.launch {
            // A missing commission token is sent as an empty string, and createDraft is false.
            val result = paymentWithDetailsCreator.createPaymentWithDetails(
                src = args.paymentData.srcAccount,
                payments = args.paymentData.payments,
                commissionToken = args.paymentData.commissionToken.orEmpty(),
                confirmCode = code,
                createDraft = false,
            )
            when (result) {
                is Result.Success -> {
                    // The payload is untyped, so each element is cast to Operation; an element of
                    // any other type throws ClassCastException.
                    val data = result.data as List<*>
                    paymentsAnalytics.onContinue()
                    val operations = mutableListOf<Operation>()
                    data.forEach { operation -> operations.add(operation as Operation) }
                    EventBus.post(Operations(operations))
                    // Suspends until the repository emits a non-null account list, then picks the
                    // account whose number equals the source account. If no account matches, no
                    // HomePage event is posted.
                    val account = bankAccountRepository.getAccounts().filterNotNull().first()
                        .firstOrNull { it.accNumber == args.paymentData.srcAccount }
                    // RKO accounts are home page 0, every other type page 1.
                    account?.accType?.let { EventBus.post(HomePage(if (it == AccountType.RKO) 0 else 1)) }
                    // This path closes the screen before running the action, which is the reverse
                    // of the order in finishProcess.
                    viewState.closeScreen()
                    runnable()
                }
                is Result.Failure -> {
                    val error = result.error as Error
                    // The error is tagged first, and showValidationError removes the tag when no
                    // matching field is found. An unmatched validation error therefore falls
                    // through to the generic handling below.
                    if (error is Error.ValidationError) {
                        error.errors.add(error)
                        showValidationError(error)
                    }
                    if (error is Error.Restrictions) {
                        error.errors.add(error)
                        // Unlike the other dialogs, this one takes its title and message text from
                        // the error object rather than from string resources.
                        viewState?.showInfoDialog(
                            positiveButtonText = R.string.error_restrictions_button,
                            title = error.title,
                            messageText = error.message,
                        )
                    }
                    if (error is Error.PaymentDataDiffers) {
                        error.errors.add(error)
                        viewState.showInfoDialog(
                            titleRes = R.string.error_time_expired_title,
                            messageRes = R.string.error_commission_expired_text,
                            positiveButtonText = R.string.ok_got_it,
                            dismissAction = { finishProcess() }
                        )
                    }
                    // The negative button retries by calling onConfirm again with the same code,
                    // which launches a new coroutine.
                    if (error is Error.PaymentNotFound) {
                        error.errors.add(error)
                        viewState.showInfoDialog(
                            titleRes = R.string.error_payment_not_found_title,
                            messageRes = R.string.error_payment_not_found_text,
                            positiveButtonText = R.string.error_payment_ok,
                            negativeButtonText = R.string.repeat_try,
                            positiveButtonAction = { finishProcess() },
                            negativeButtonAction = { onConfirm(code) },
                        )
                    }
                    // This dialog has the same retry and finish buttons as the not-found case and
                    // reuses its message text, with a different title.
                    if (error is Error.PaymentSent) {
                        error.errors.add(error)
                        viewState.showInfoDialog(
                            titleRes = R.string.error_payment_sent_title,
                            messageRes = R.string.error_payment_not_found_text,
                            positiveButtonText = R.string.error_payment_ok,
                            negativeButtonText = R.string.repeat_try,
                            positiveButtonAction = { finishProcess() },
                            negativeButtonAction = { onConfirm(code) },
                        )
                    }
                    // All three error types share one dialog. IntentUsed also posts the operations
                    // built from its payment details when those details are not null.
                    if (error is Error.InvalidCommissionToken || error is Error.IntentCommissionMismatch || error is Error.IntentUsed) {
                        error.errors.add(error)
                        viewState.showInfoDialog(
                            titleRes = R.string.error_intent_expired_title,
                            messageRes = R.string.error_intent_expired_text,
                            positiveButtonText = R.string.ok_got_it,
                            dismissAction = { finishProcess() }
                        )
                        (error as? Error.IntentUsed)?.paymentDetails?.let {
                            val operations = it.transformResponses()
                            EventBus.post(Operations(operations))
                        }
                    }
                    if (error is Error.PaymentCommissionMismatch || error is Error.CommissionChanged) {
                        error.errors.add(error)
                        viewState?.showInfoDialog(
                            titleRes = R.string.error_operation_not_performed_title,
                            messageRes = R.string.error_operation_not_performed_text,
                            positiveButtonText = R.string.ok_got_it,
                            dismissAction = { finishProcess() }
                        )
                    }
                    // Errors shown above are not passed to the generic handler
                    if (error in error.errors) return@launch
                    // Runs only for untagged errors, for example a validation error with no
                    // matching field. The generic handler runs, the PIN field shakes, confirm is
                    // re-enabled and the success animation is hidden.
                    handleError(result)
                    viewState?.shakePinError()
                    viewState?.setConfirmEnabled(true)
                    viewState?.hideSuccessAnimation()
                }
                else -> {
                    // Any result that is neither Success nor Failure gets the same generic
                    // handling, with no tag check.
                    handleError(result)
                    viewState?.shakePinError()
                    viewState?.setConfirmEnabled(true)
                    viewState?.hideSuccessAnimation()
                }
            }
        }
    }

    override suspend fun fetchConfirmation(): Result<ConfirmationData> {
        // The trailing true is the only flag that differs from the creation call in onConfirm; no
        // confirmation code is sent at this stage.
        val result = paymentSubmitter.submitPayment(
            args.paymentData.srcAccount,
            args.paymentData.payments,
            args.paymentData.commissionToken.orEmpty(),
            true,
        )
        // A validation failure shows its field position here, but the failed result is still
        // returned unchanged to the base presenter.
        if (result is Result.Failure) {
            val error = result.error as Error
            if (error is Error.ValidationError) {
                error.errors.add(error)
                showValidationError(error)
            }
        }
        return result
    }

    /**
     * Finds the first validation error among the list produced by the error's transform, calling
     * the finder with null as its first argument. If one is found, its short group index goes to
     * the view. Otherwise the tag is removed, so callers fall back to generic handling.
     */
    suspend fun showValidationError(error: Error.ValidationError) {
        val validationError = validationErrorFinder.findFirstValidationError(
            null,
            error.transform().first as List<ValidationError>,
        )
        if (validationError != null) {
            // The view forwards this index as the fragment result's position.
            coroutineScope { viewState.showErrorMessage(validationError.shortGroupIndex) }
        } else {
            error.errors.remove(error)
        }
    }
}

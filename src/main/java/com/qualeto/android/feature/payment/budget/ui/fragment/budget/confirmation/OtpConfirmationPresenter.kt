/*
 * Drives the one-time-code step that signs a budget payment. fetchConfirmation submits the payment
 * to get the confirmation data. onConfirm then sends the entered code, along with the same source
 * account, payments and commission token from arguments, to create the payment. On success it
 * posts the created operations and navigation events over EventBus, pops the back stack, and runs
 * the refresher and then the completion action. On failure it picks a dialog by error type, and
 * each dialog's actions hide the timer so a new code can be requested.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.confirmation

import com.qualeto.android.R
import app.action.Action
import app.payment.flow.Refresher
import app.payment.flow.ValidationChecker
import app.payment.usecase.PaymentSubmitter
import app.payment.usecase.PaymentWithDetailsCreator
import bank.repository.BankAccountRepository
import app.crypto.result.Result
import com.qualeto.android.core.analytics.OtpScenario
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HomePage
import com.qualeto.core.model.event.Operations
import com.qualeto.core.model.event.RootSelect
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import moxy.presenterScope
import org.koin.core.component.inject

class OtpConfirmationPresenter(
    private val arguments: OtpConfirmationArgs,
    private val paymentSubmitter: PaymentSubmitter,
    private val paymentWithDetailsCreator: PaymentWithDetailsCreator,
    private val onFinished: Refresher,
    private val accountRepository: BankAccountRepository
) : BaseOtpPresenter<OtpConfirmationView>() {

    /**
     * Resolved through Koin on first use, the checker turns a validation failure into a
     * ValidationError to show, or null.
     */
    private val validationMapperLazy by inject<ValidationChecker>()
    // Ends the payment attempt, so the next budget payment gets its own intent (as the requisites' code step does).
    private val paymentCompleted by inject<Action>()
    /**
     * Confirmation data comes straight from the arguments, and the scenario is fixed to payment
     * signing.
     */
    override val confirmationData: ConfirmationData get() = arguments.data.confirmationData
    override val scenario: OtpScenario get() = OtpScenario.PAY_SIGN
    /**
     * Loaded once at construction; runBlocking holds the constructing thread until the client's
     * details return.
     */
    override val phoneNumber: String = runBlocking { fetchClientPhone() }.orEmpty()

    /**
     * Starts confirmation by submitting the payment, with a missing commission token sent as an
     * empty string. The result is returned unchanged, so the caller also sees failures; a
     * validation failure additionally gets a dialog here.
     */
    override suspend fun fetchConfirmation(): Result<ConfirmationData> {
        val result = paymentSubmitter.submitPayment(
            arguments.data.srcAccount,
            arguments.data.payments,
            arguments.data.commissionToken.orEmpty(),
            true
        )
        if (result is Result.Failure) {
            val error = result.error
            if (error is Error.ValidationError) {
                error.errors.add(error)
                handleValidationError(error)
            }
        }
        return result
    }

    override fun onConfirm(code: String) {
        presenterScope.launch {
            // Runs in presenterScope, so the request is tied to the presenter's lifetime; it takes
            // the fetchConfirmation inputs plus the entered code.
            val result = paymentWithDetailsCreator.createPaymentWithDetails(
                arguments.data.srcAccount,
                arguments.data.payments,
                arguments.data.commissionToken.orEmpty(),
                code,
                true
            )
            if (result is Result.Success) {
                val operations: List<Operation> = result.data
                EventBus.post(Operations(operations.map { it }))
                // Suspends until the accounts flow emits a non-null list, then finds the source
                // account by number. If the account is missing or has no type, no HomePage event
                // is posted.
                accountRepository.getAccounts().filterNotNull().first()
                    .firstOrNull { it.accNumber == arguments.data.srcAccount }?.accType?.let { accType ->
                    val homePageNumber =
                        when (AccountType.values().first { it.name == accType.name }) {
                            AccountType.RKO -> 0
                            else -> 1
                        }
                    EventBus.post(HomePage(homePageNumber))
                }
                // After the events, the back stack is popped to a fixed destination id, the
                // refresher runs, and then the payment attempt is closed. Returning here skips the
                // progress and button reset at the end.
                EventBus.post(RootSelect(R.id.menuDashboard))
                mainStore.popBackStackTo(2131363482)
                onFinished.invoke()
                paymentCompleted()
                return@launch
            }
            if (result is Result.Failure) {
                val error = result.error
                if (error is Error.ValidationError) {
                    error.errors.add(error)
                    handleValidationError(error)
                }
                // Each handled branch adds the error to its own errors list. The check below uses
                // that mark to keep the error out of generic handling.
                if (error is Error.Restrictions) {
                    error.errors.add(error)
                    viewState?.showInfoDialog(
                        positiveButtonText = 2132017884,
                        title = error.title,
                        messageText = error.message,
                        dismissAction = { enableResend() }
                    )
                }
                if (error is Error.PaymentDataDiffers) {
                    error.errors.add(error)
                    viewState.showInfoDialog(
                        titleRes = 2132017870,
                        messageRes = 2132017868,
                        positiveButtonText = 2132019461,
                        dismissAction = { enableResend() }
                    )
                }
                // The payment-not-found and payment-sent errors show two-button dialogs, and both
                // buttons re-enable resending.
                if (error is Error.PaymentNotFound) {
                    error.errors.add(error)
                    viewState.showInfoDialog(
                        titleRes = 2132017879,
                        messageRes = 2132017875,
                        positiveButtonText = 2132017878,
                        negativeButtonText = 2132017877,
                        positiveButtonAction = { enableResend() },
                        negativeButtonAction = { enableResend() }
                    )
                }
                if (error is Error.PaymentSent) {
                    error.errors.add(error)
                    viewState.showInfoDialog(
                        titleRes = 2132017881,
                        messageRes = 2132017875,
                        positiveButtonText = 2132017878,
                        negativeButtonText = 2132017877,
                        positiveButtonAction = { enableResend() },
                        negativeButtonAction = { enableResend() }
                    )
                }
                // Commission-token and intent errors share one dialog. An IntentUsed error that
                // carries payment details also posts them as operations.
                if (error is Error.InvalidCommissionToken ||
                    error is Error.IntentCommissionMismatch ||
                    error is Error.IntentUsed
                ) {
                    error.errors.add(error)
                    viewState.showInfoDialog(
                        titleRes = 2132017835,
                        messageRes = 2132017834,
                        positiveButtonText = 2132019461,
                        dismissAction = { enableResend() }
                    )
                    (error as? Error.IntentUsed)?.paymentDetails?.let { operation ->
                        EventBus.post(Operations(operation.transformResponses()))
                    }
                }
                if (error is Error.PaymentCommissionMismatch || error is Error.CommissionChanged) {
                    error.errors.add(error)
                    viewState?.showInfoDialog(
                        titleRes = 2132017815,
                        messageRes = 2132017814,
                        positiveButtonText = 2132019461,
                        dismissAction = { enableResend() }
                    )
                }
                // Errors not marked as handled above go to the generic handling
                if (!error.errors.contains(error)) {
                    handleError(result)
                }
            } else {
                handleError(result)
            }
            // Reached for every result that is not a success, handled or not: the progress
            // indicator is hidden, confirm is enabled again for another try, and the success
            // animation is hidden.
            viewState.hideProgress()
            viewState?.setConfirmEnabled(true)
            viewState?.hideSuccessAnimation()
        }
    }

    private suspend fun handleValidationError(it: Error.ValidationError) {
        // The checker is called with null and the first item of the transformed error; a null
        // outcome shows no dialog.
        validationMapperLazy(null, it.transform().first).let { validationError: ValidationError? ->
            if (validationError != null) {
                coroutineScope {
                    viewState.showInfoDialog(
                        title = validationError.code,
                        messageText = validationError.message,
                        dismissAction = { enableResend() }
                    )
                }
            }
        }
    }

    /** A new code may be asked for: the timer gives way to the resend label. */
    private fun enableResend() {
        viewState.hideTimer()
    }
}

/*
 * Runs the signature-confirmation step of a payment with a one-time code, on top of
 * BaseOtpPresenter. fetchConfirmation asks PaymentSubmitter to submit the payments held in
 * SignConfirmationData, and onConfirm sends the entered code with the same data through
 * PaymentWithDetailsCreator. A success posts Operations and HomePage events, finishes the flow and
 * pops the back stack. A failure is matched against a set of Error subtypes, each with its own
 * dialog, and any error left unmarked falls to handleServerError. Every path except success ends
 * by hiding progress, re-enabling confirmation and clearing the entered code.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment.confirmation

import android.content.Context
import com.qualeto.android.core.analytics.OtpScenario
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.domain.entity.payment.PaymentType
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HomePage
import com.qualeto.core.model.event.Operations
import app.crypto.result.Result
import app.payment.usecase.PaymentWithDetailsCreator
import com.qualeto.android.feature.payment.signature.ui.fragment.entity.SignConfirmationData
import app.payment.usecase.PaymentSubmitter
import app.payment.usecase.StateProvider
import app.payment.flow.PaymentNavigator
import app.analytics.events.InvoiceEventsListener
import app.factory.ScreenFactory
import bank.repository.BankAccountRepository
import events.EventsInteractor
import app.events.model.PaymentOperation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import moxy.presenterScope
import org.koin.core.component.inject
import app.payment.toSum

/**
 * paymentData supplies the source account, payment tokens, commission token and confirmation data
 * for every request, while context is used only to format the message of a multiple-validation
 * error.
 */
class OtpConfirmationPresenter(
    private val paymentData: SignConfirmationData,
    private val context: Context,
    private val remoteService: PaymentSubmitter,
    private val paymentService: PaymentWithDetailsCreator,
) : BaseOtpPresenter<OtpConfirmationView>() {
    /**
     * Supplies the stored operations searched for a ValidationError, and its clientEvents is
     * awaited before the screen closes after a data-differs or not-found dialog.
     */
    private val accountsProvider by inject<EventsInteractor>()
    /**
     * Its getAccounts flow is read up to the first non-null list, which is then searched for the
     * account whose accNumber equals paymentData.accountNumber.
     */
    private val paymentsProvider by inject<BankAccountRepository>()
    /**
     * Invoked as a function, and its value is replaced with the refused requisites payment before
     * the requisites screen opens.
     */
    private val tokenStore by inject<StateProvider>()
    private val navigator by inject<InvoiceEventsListener>()
    private val partnerFormatter by inject<ScreenFactory>()
    private val paymentNavigator by inject<PaymentNavigator>()
    /**
     * Read through to paymentData on each access, so it always matches the data being signed.
     */
    override val confirmationData: ConfirmationData
        get() = paymentData.confirmationData

    /**
     * Resolved once, while the presenter is being constructed; construction blocks until
     * fetchClientPhone returns, and the value is never refreshed.
     */
    override val phoneNumber: String = runBlocking { fetchClientPhone() }.orEmpty()

    override val scenario: OtpScenario
        get() = OtpScenario.PAY_SIGN

    /**
     * Passes false as the last argument, where onConfirm instead passes the code and createDraft =
     * false.
     */
    override suspend fun fetchConfirmation(): Result<ConfirmationData> =
            remoteService.submitPayment(
                    paymentData.accountNumber,
                    paymentData.payments,
                    paymentData.commissionToken.orEmpty(),
                    false
            )

    /**
     * The request and all error handling run in one coroutine in presenterScope, so the dialogs
     * and the final view reset follow the response in order.
     */
    override fun onConfirm(code: String) {
        presenterScope.launch {
            val result = paymentService.createPaymentWithDetails(
                src = paymentData.accountNumber,
                payments = paymentData.payments,
                commissionToken = paymentData.commissionToken.orEmpty(),
                confirmCode = code,
                createDraft = false
            )
            if (result is Result.Success) {
                EventBus.post(Operations(result.data))
                // When no account matches, HomePage is posted with a null type rather than being
                // skipped.
                val account = paymentsProvider.getAccounts().filterNotNull().first().firstOrNull { it.accNumber == paymentData.accountNumber }
                EventBus.post(HomePage(account?.accType))
                navigator.finishFlow()
                mainStore.popBackStackTo(2131363482)
                // The return skips the reset of progress, confirm button and code entry that ends
                // the other paths, because the flow has already finished.
                return@launch
            }

            if (result is Result.Failure) {
                val error = result.error
                // Each handled error is added to its own error list as a mark
                val errors = error.errors
                if (error is Error.Restrictions) {
                    errors.add(error)
                    viewState?.showInfoDialog(
                            positiveButtonText = 2132017884,
                            title = error.title,
                            messageText = error.message)
                }
                if (error is Error.MultipleValidationError) {
                    errors.add(error)
                    val badPayments = error.badPayments
                    // A null badPayments counts as size 0 and picks the single wording, while two
                    // bad payments named A and B pick the plural wording with the text "A, B".
                    val isMultiple = (badPayments?.size ?: 0) > 1
                    viewState.showInfoDialog(
                            titleRes = if (isMultiple) 2132017829 else 2132017828,
                            positiveButtonText = 2132019461,
                            messageText = context.getString(
                                    if (isMultiple) 2132017859 else 2132017858,
                                    badPayments?.joinToString(", ") { it.dstName }),
                            dismissAction = { cancel() })
                }
                if (error is Error.ValidationError) {
                    errors.add(error)
                    // Flattens the payments of every stored operation and keeps the first whose
                    // paymentToken equals the first entry of paymentData.payments, so at least one
                    // payment must be present here.
                    val errorPayment: PaymentOperation? =
                            accountsProvider.findOperations()
                                    ?.mapNotNull { it.payments }
                                    ?.flatten()
                                    ?.firstOrNull {
                                        it.paymentToken == paymentData.payments.first()
                                    }

                    // With no matching stored operation the type is null; such an error is
                    // unmarked below, so the common handler shows it.
                    when (errorPayment?.type) {
                        // The cast relies on a REQUISITES type only ever coming from a
                        // RequisitesPayment.
                        PaymentType.REQUISITES -> {
                            val requisitesPayment = errorPayment as PaymentOperation.RequisitesPayment
                            // bankId is null when no account matches the source account number,
                            // and it is then passed on as null to toSum.
                            val bankId: String? = paymentsProvider.getAccounts().filterNotNull().first()
                                    ?.firstOrNull { it.accNumber == paymentData.accountNumber }
                                    ?.id
                            viewState.showInfoDialog(
                                    positiveButtonText = 2132019461,
                                    title = error.title,
                                    messageText = error.message,
                                    positiveButtonAction = {
                                        // The requisites form opens on the refused payment.
                                        tokenStore().value = requisitesPayment.toSum(bankId, paymentData.accountNumber)
                                        mainStore.navigateSlide(partnerFormatter.createRequisitesScreen())
                                    })
                        }
                        // The button launches a new coroutine because validationErrorCoroutine
                        // suspends while the payment is loaded.
                        PaymentType.TAXES -> {
                            val taxesPayment = errorPayment as PaymentOperation.TaxesPayment
                            val bankId: String? = paymentsProvider.getAccounts().filterNotNull().first()
                                    ?.firstOrNull { it.accNumber == paymentData.accountNumber }
                                    ?.id
                            viewState.showInfoDialog(
                                    positiveButtonText = 2132019461,
                                    title = error.title,
                                    messageText = error.message,
                                    positiveButtonAction = {
                                        presenterScope.launch {
                                            validationErrorCoroutine(taxesPayment, bankId, error)
                                        }
                                    })
                        }
                        else -> errors.remove(error)
                    }
                }
                // With two or more payments both the title and message use the plural ids, and
                // with exactly one payment they use the singular ones.
                if (error is Error.PaymentDataDiffers) {
                    errors.add(error)
                    val iconRes = if (paymentData.payments.size > 1) 2132017871 else 2132017870
                    val messageRes = if (paymentData.payments.size > 1) 2132017869 else 2132017868
                    viewState.showInfoDialog(
                            titleRes = iconRes,
                            messageRes = messageRes,
                            positiveButtonText = 2132019461,
                            dismissAction = {
                                presenterScope.launch {
                                    // Dismissing waits for clientEvents to finish and only then
                                    // closes the screen on the main dispatcher.
                                    accountsProvider.clientEvents()
                                    withContext(Dispatchers.Main) {
                                        viewState.closeScreen()
                                    }
                                }
                            })
                }
                // The title follows the payment count the same way as for PaymentDataDiffers, but
                // the message is the same whatever the count.
                if (error is Error.PaymentNotFound) {
                    errors.add(error)
                    viewState.showInfoDialog(
                            titleRes = if (paymentData.payments.size > 1) 2132017829 else 2132017828,
                            messageRes = 2132017876,
                            positiveButtonText = 2132019461,
                            dismissAction = {
                                presenterScope.launch {
                                    accountsProvider.clientEvents()
                                    withContext(Dispatchers.Main) {
                                        viewState.closeScreen()
                                    }
                                }
                            })
                }
                // These three errors share one dialog whose dismissal finishes the flow, and
                // IntentUsed may also post Operations.
                if (error is Error.InvalidCommissionToken ||
                        error is Error.IntentCommissionMismatch ||
                        error is Error.IntentUsed) {
                    errors.add(error)
                    viewState.showInfoDialog(
                            titleRes = 2132017835,
                            messageRes = 2132017834,
                            positiveButtonText = 2132019461,
                            dismissAction = { cancel() })
                    (error as? Error.IntentUsed)?.paymentDetails?.let {
                        // Only an IntentUsed that carries paymentDetails posts them, transformed,
                        // as Operations; the other two types give null from the safe cast.
                        EventBus.post(Operations(it.transformResponses()))
                    }
                }
                // A commission that no longer matches gets its own dialog, and dismissing it
                // finishes the flow through cancel.
                if (error is Error.PaymentCommissionMismatch || error is Error.CommissionChanged) {
                    errors.add(error)
                    viewState?.showInfoDialog(
                            titleRes = 2132017815,
                            messageRes = 2132017814,
                            positiveButtonText = 2132019461,
                            dismissAction = { cancel() })
                }
                // Errors that no branch above took go to the common handler
                if (!errors.contains(error)) {
                    handleServerError(result, null)
                }
            } else {
                // A result that is neither Success nor Failure also goes to the common handler.
                handleServerError(result, null)
            }
            // Re-enabling confirmation and clearing the code lets the user enter a new code after
            // any handled or unhandled error.
            viewState.hideProgress()
            viewState?.setConfirmEnabled(true)
            viewState?.setPinText("")
        }
    }


    /**
     * Used as the dismiss action of several error dialogs, so closing them ends the whole flow
     * rather than only this screen.
     */
    private fun cancel() {
        navigator.finishFlow()
    }

    /**
     * Called only from the TAXES branch of a ValidationError, after the user presses the dialog
     * button.
     */
    private suspend fun validationErrorCoroutine(
        payment: PaymentOperation,
        accountId: String?,
        error: Error.ValidationError
    ) {
        // The payment is loaded before the view moves on, and the cast requires the caller to pass
        // a TaxesPayment.
        // When no domain error can be derived, the payment is still loaded but the view does not
        // navigate.
        paymentNavigator.openConfirmation(payment as PaymentOperation.TaxesPayment, accountId, paymentData.accountNumber, false)
        // The groupIndex of the domain error becomes the position in the payment screen, and a
        // missing partnerType falls back to PartnerType.OTHER.
        error.toDomainError()?.let { domainError ->
            val groupIndex = domainError.groupIndex
            val taxesPayment = payment as PaymentOperation.TaxesPayment
            // The payment screen is shown as a bottom sheet over this screen, which stays open
            // beneath it.
            viewState.showBottomSheet(
                    partnerFormatter.createPaymentScreen(
                            taxesPayment.partnerType ?: PartnerType.OTHER,
                            paymentId = taxesPayment.id,
                            position = groupIndex
                    )
            )
        }
    }
}

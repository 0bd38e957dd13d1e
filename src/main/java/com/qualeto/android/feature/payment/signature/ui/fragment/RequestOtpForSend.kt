/*
 * Submits a batch of payment recipients for signing and turns the server's answer into UI. run()
 * reports the recipient count, reads the selected account from the presenter, calls submitPayment
 * on the signature repository, and on success shows a confirmation. A failure is matched against a
 * series of error types on the main context. Each branch that matches adds the error to its own
 * errors list, so a final check can tell whether any branch handled it, and the presenter's
 * generic server-error handler runs otherwise. The private helpers are launched from dialog
 * callbacks in the presenter's scope to open a tax payment screen, wait on client events, or
 * resubmit the active signatures.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment

import app.util.AppUtils
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.domain.entity.payment.PaymentType
import com.qualeto.android.feature.payment.signature.ui.fragment.entity.SignConfirmationData
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Operations
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.events.model.PaymentOperation
import app.crypto.result.Result

/**
 * Holds the presenter whose repositories, stores and view it drives, and the recipient tokens to
 * submit; the last token also identifies the payment looked up for a validation error.
 */
class RequestOtpForSend(
    private val presenter: SignPaymentsPresenter,
    private val recipients: List<String>
) {
    /**
     * Must be called from a coroutine; view calls are wrapped in AppUtils.withMainContext, while
     * the repository call runs on the caller's context.
     */
    suspend fun run() {
        presenter.accountStore2.showCount(recipients.size)
        val account = presenter.findSelectedAccount()
        // A missing account or title is sent as an empty string instead of skipping the request.
        val result = presenter.signatureRepository.submitPayment(account?.accNumber.orEmpty(), recipients, presenter.pendingTitle.orEmpty(), false)
        if (result is Result.Success) {
            AppUtils.withMainContext {
                // The account is looked up again here, so the confirmation shows whichever account
                // is selected now, and a null pending title is passed through unchanged.
                presenter.viewState.showConfirmation(
                    SignConfirmationData(
                        presenter.findSelectedAccount()?.accNumber ?: "",
                        recipients,
                        result.data,
                        presenter.pendingTitle
                    )
                )
            }
        }
        if (result is Result.Failure) {
            val error = result.error

            AppUtils.withMainContext {
                if (error is Error.Restrictions) {
                    // Adding the error to its own errors list marks it as handled; the fallback at
                    // the end checks for this entry, so each branch must add it or the generic
                    // handler also runs.
                    error.errors.add(error)
                    presenter.viewState?.showInfoDialog(
                        positiveButtonText = 2132017884,
                        title = error.title,
                        messageText = error.message,
                    )
                    presenter.viewState.hideDialog()
                }
                if (error is Error.MultipleValidationError) {
                    error.errors.add(error)
                    val badPayments = error.badPayments
                    presenter.viewState.hideDialog()
                    // A null list counts as zero, so plural wording is used only for two or more
                    // bad payments; for example, two entries pick the plural title and message,
                    // with their destination names joined by commas and null names shown as empty.
                    val isPlural = (badPayments?.size ?: 0) > 1
                    presenter.viewState.showInfoDialog(
                        titleRes = if (isPlural) 2132017829 else 2132017828,
                        positiveButtonText = 2132019461,
                        messageText = presenter.context.getString(
                            if (isPlural) 2132017859 else 2132017858,
                            badPayments?.joinToString(", ", transform = { it?.dstName ?: "" }),
                        ),
                    )

                }
                if (error is Error.ValidationError) {
                    error.errors.add(error)
                    presenter.viewState.hideDialog()
                    val findOperations = presenter.eventInteractor.findOperations()
                    // Searches the payments of every known operation for the one whose token
                    // equals the last recipient; if the operations are null or nothing matches, no
                    // dialog is shown.
                    findOperations?.mapNotNull { it.payments }
                        ?.flatten()?.firstOrNull { it.paymentToken == recipients.last() }
                        ?.let { payment ->
                            when (payment.type) {
                                PaymentType.REQUISITES -> {
                                    // This cast assumes a REQUISITES type always comes with a
                                    // RequisitesPayment; any other class would throw
                                    // ClassCastException.
                                    payment as PaymentOperation.RequisitesPayment
                                    presenter.viewState.showInfoDialog(
                                        positiveButtonText = 2132019461,
                                        title = error.title,
                                        messageText = error.message,
                                        positiveButtonAction = {
                                            SignPaymentsValidationErrorAction(presenter, payment, error).invoke()
                                        }
                                    )

                                }

                                PaymentType.TAXES -> {
                                    payment as PaymentOperation.TaxesPayment
                                    presenter.viewState.showInfoDialog(
                                        positiveButtonText = 2132019461,
                                        title = error.title,
                                        messageText = error.message,
                                        positiveButtonAction = {
                                            presenter.presenterScope.launch {
                                                // Launched in the presenter's scope because the
                                                // dialog action is not a suspend context.
                                                showValidationError(presenter, payment, error)
                                            }
                                        }
                                    )
                                }

                                else -> {}
                            }
                        }
                }
                if (error is Error.PaymentDataDiffers) {
                    error.errors.add(error)
                    presenter.viewState.hideDialog()
                    presenter.viewState.showInfoDialog(
                        titleRes = if (recipients.size > 1) 2132017871 else 2132017870,
                        messageRes = if (recipients.size > 1) 2132017869 else 2132017868,
                        positiveButtonText = 2132019461,
                        dismissAction = {
                            presenter.presenterScope.launch {
                                // Runs only once the dialog is dismissed.
                                awaitProgressDelay(presenter)
                            }
                        }
                    )

                }
                if (error is Error.PaymentNotFound) {
                    error.errors.add(error)
                    presenter.viewState.hideDialog()
                    presenter.viewState.showInfoDialog(
                        titleRes = if (recipients.size > 1) 2132017829 else 2132017828,
                        messageRes = 2132017876,
                        positiveButtonText = 2132019461,
                        dismissAction = {
                            presenter.presenterScope.launch {
                                awaitThenHideProgress(presenter)
                            }
                        }
                    )

                }
                // These three errors share one dialog, and dismissing it pops the back stack to a
                // fixed destination.
                if (error is Error.InvalidCommissionToken
                    || error is Error.IntentCommissionMismatch
                    || error is Error.IntentUsed
                ) {
                    error.errors.add(error)
                    presenter.viewState.showInfoDialog(
                        titleRes = 2132017835,
                        messageRes = 2132017834,
                        positiveButtonText = 2132019461,
                        dismissAction = { presenter.mainStore.popBackStackTo(2131363482) }
                    )
                    (error as? Error.IntentUsed)?.let {
                        // Only for IntentUsed: the payment details returned with the error are
                        // transformed and posted on the event bus as Operations, and a null at
                        // either step posts nothing.
                        it.paymentDetails
                    }?.transformResponses()?.also {
                        EventBus.post(Operations(it))
                    }

                }
                if (error is Error.PaymentCommissionMismatch
                    || error is Error.CommissionChanged
                ) {
                    error.errors.add(error)
                    presenter.viewState?.let {
                        it.showInfoDialog(
                            titleRes = 2132017815,
                            messageRes = 2132017814,
                            positiveButtonText = 2132019461,
                            dismissAction = {
                                presenter.presenterScope.launch {
                                    // On dismissal, the active signatures are resubmitted with a
                                    // freshly summed total.
                                    recalculateTotal(presenter)
                                }
                            }
                        )
                    }

                }
                // Errors that none of the blocks above marked as handled go to the generic handler
                if (!error.errors.contains(error)) {
                    // Reached for failures of any type not matched above, and for a matched type
                    // that did not add itself to its errors list.
                    presenter.handleServerError(result, null)
                    presenter.viewState.hideDialog()
                }
            }
        }
        // Success and Failure are fully handled above; any other Result subtype falls through to
        // the generic handler, with the dialog hidden on the main context.
        if (result is Result.Success || result is Result.Failure) {
            return
        }
        presenter.handleServerError(result, null)
        AppUtils.withMainContext {
            presenter.viewState.hideDialog()
        }
    }

    private suspend fun showValidationError(
        presenter: SignPaymentsPresenter,
        paymentOperation: PaymentOperation,
        error: Error.ValidationError
    ) {
        val errorType = error.toDomainError()
        errorType?.let {
            val groupIndex = errorType.groupIndex
            paymentOperation as PaymentOperation.TaxesPayment
            presenter.viewState.showBottomSheet(
                presenter.trackingService.createPaymentScreen(
                    paymentOperation.partnerType ?: PartnerType.OTHER,
                    paymentId = paymentOperation.id,
                    position = groupIndex,
                )
            )
        }
    }

    private suspend fun awaitProgressDelay(presenter: SignPaymentsPresenter) {
        // Suspends until clientEvents returns; nothing follows, so the view is left unchanged.
        presenter.eventInteractor.clientEvents()
    }

    private suspend fun awaitThenHideProgress(presenter: SignPaymentsPresenter) {
        // Progress is hidden only after the client events call completes, and on the main context
        // because it touches the view.
        presenter.eventInteractor.clientEvents()
        AppUtils.withMainContext {
            presenter.viewState.hideProgress()
        }
    }

    private suspend fun recalculateTotal(presenter: SignPaymentsPresenter) {
        // Amounts with a null value count as zero; for example, amounts of 100.5, null and 20 give
        // a total of 120.5.
        var total = 0.0
        presenter.getActiveSignatures().forEach {
            total += it.amount.value?.toDouble() ?: 0.0
        }
        presenter.submitPayment(presenter.getActiveSignatures(), total)
    }

}

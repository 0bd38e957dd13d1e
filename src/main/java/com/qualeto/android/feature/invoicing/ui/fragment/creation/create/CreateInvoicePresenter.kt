/*
 * Runs the screen that creates or edits an invoice: it mirrors a draft invoice from a flow into
 * the view, decides whether the button is enabled, checks the counterparty and submits the
 * invoice. onFirstViewAttach starts collecting the draft flow into draftInvoice, and both
 * updateButtonState and checkCounterparty read that draft together with the flags
 * counterpartyCheckEnabled and validationEnabled. checkCounterparty does its loading on
 * Dispatchers.IO and posts its results back through AppUtils.withMainContext, cancelling the
 * previous check through checkJob. createInvoice submits the draft, then either navigates to the
 * file viewer or shows a recovery dialog that can call createInvoice again.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create

import app.crypto.result.Result
import app.invoicing.InvoiceCreationStarter
import app.invoicing.InvoiceCreator
import app.invoicing.InvoiceFilterer
import app.invoicing.InvoiceFlowProvider
import app.invoicing.InvoiceLoader
import app.invoicing.InvoiceRemover
import app.invoicing.InvoiceResetter
import app.invoicing.InvoiceStateProvider
import app.ui.helpers.containsItemWithCode
import bank.repository.BankAccountRepository
import app.util.AppUtils
import com.qualeto.android.domain.entity.invoicing.CreateInvoiceObject
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.android.domain.entity.invoicing.InvoiceMapper
import com.qualeto.android.domain.entity.receiver.ResultCode
import com.qualeto.android.feature.common.docviewer.entity.DocData
import com.qualeto.android.feature.invoicing.R
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.ui.enums.DocViewType
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import com.qualeto.core.ui.widget.counterparty.CounterPartyCheckingView
import app.nav.invoice.ToInvoiceFileViewer
import invoice.view.InvoiceView
import java.util.Date
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class CreateInvoicePresenter(
    val invoiceHolder: CreateInvoiceFragmentArgs,
    val signatureChecker: InvoiceCreator,
    val invoiceUseCase: InvoiceFlowProvider,
    private val invoiceLoader: InvoiceCreationStarter,
    val dataSource: BankAccountRepository,
    val invoiceFlow: InvoiceStateProvider,
    val settingsStore: InvoiceFilterer,
    private val onDestroyAction: InvoiceResetter,
    val analyticsTracker: InvoiceView,
    private val counterpartyUseCase: InvoiceLoader
) : BaseMvpPresenter<InvoiceCreationView>() {

    /**
     * Holds the running counterparty check so that checkCounterparty can cancel it before
     * launching the next one.
     */
    var checkJob: Job? = null
    /**
     * Only the InvoiceNotFound dialog's retry action clears this; once it is false, createInvoice
     * sends no invoice id even in edit mode.
     */
    var useInvoiceId: Boolean = true
    /**
     * While false, checkCounterparty resets the check view to DEFAULT without loading anything,
     * and updateButtonState yields false.
     */
    var counterpartyCheckEnabled: Boolean = false
    /**
     * Holds a copy of the latest emission from invoiceFlow and stays null until the first one;
     * while it is null the button is set to false.
     */
    var draftInvoice: CreateInvoiceObject? = null
    var creationDate: Date = Date()

    var validationEnabled = true

    // In edit mode the button stays disabled while the draft still matches the original invoice
    fun updateButtonState() {
        // The conditions are tried in order and the first match wins, and a null draft makes the
        // whole let yield null, which becomes false below. Example: a draft outside edit mode with
        // number, partnerName and products set, both flags true and a comment of 500 characters
        // gives true; a comment of 501 characters gives false.
        draftInvoice?.let { invoice ->
            when {
                invoice.number == null -> false
                invoice.partnerName == null -> false
                !counterpartyCheckEnabled -> false
                !validationEnabled -> false
                invoice.products.isNullOrEmpty() -> false
                // The trailing let is not a safe call, so it also runs when no invoice was passed
                // in; it receives null, and the inner when maps that to false.
                invoiceHolder.isEditMode -> invoiceHolder.invoice?.let(InvoiceMapper::fromInvoice).let { original ->
                    when {
                        original == null -> false
                        // Products are compared with ==, so the result depends on the element
                        // type's equals. A change in any single field, such as only withSign,
                        // falls through to the 500-character comment limit.
                        original.number == invoice.number &&
                                original.comment == invoice.comment &&
                                original.partnerId == invoice.partnerId &&
                                original.partnerKpp == invoice.partnerKpp &&
                                original.partnerName == invoice.partnerName &&
                                original.partnerInn == invoice.partnerInn &&
                                original.date == invoice.date &&
                                original.products == invoice.products &&
                                original.withSign == invoice.withSign &&
                                original.hasStamp == invoice.hasStamp &&
                                original.hasSign == invoice.hasSign -> false
                        else -> invoice.comment.orEmpty().length <= 500
                    }
                }
                else -> invoice.comment.orEmpty().length <= 500
            }
        }.let { viewState.setWithSign(it ?: false) }
    }


    //region checking counterparty
    fun checkCounterparty() {
        if (!counterpartyCheckEnabled) {
            viewState.showCounterPartyChecking(
                    CounterPartyCheckingView.CheckingState.DEFAULT, false)
            return
        }
        viewState.showCounterPartyChecking(
                CounterPartyCheckingView.CheckingState.CHECKING, false)
        // The button stays off while a check is pending and is recomputed on the main thread once
        // a result arrives.
        viewState.setWithSign(false)
        checkJob?.cancel()
        checkJob = scope.launch(Dispatchers.IO) {
            // If partnerInn is null, the coroutine ends here without any further view update.
            val inn = draftInvoice?.partnerInn ?: return@launch
            // The result is cast to a pair of a ResultCode and a flag, and the flag becomes the
            // second argument of showCounterPartyChecking.
            when (val result = counterpartyUseCase.loadInvoice(inn) as Result<Pair<ResultCode, Boolean>>) {
                is Result.Success -> {
                    // Each listed code maps to one checking state. Any other ResultCode leaves the
                    // check view unchanged, but the button is still recomputed below.
                    when (result.data.first) {
                        ResultCode.SUCCESS -> AppUtils.withMainContext {
                            viewState.showCounterPartyChecking(CounterPartyCheckingView.CheckingState.RESULT_TRUST, result.data.second)
                        }
                        ResultCode.UNKNOWN_RECEIVER -> AppUtils.withMainContext {
                            viewState.showCounterPartyChecking(CounterPartyCheckingView.CheckingState.RESULT_UNKNOWN, result.data.second)
                        }
                        ResultCode.SUSPICIOUS_RECEIVER -> AppUtils.withMainContext {
                            viewState.showCounterPartyChecking(CounterPartyCheckingView.CheckingState.RESULT_WARNING, result.data.second)
                        }
                    }
                    AppUtils.withMainContext { updateButtonState() }
                }
                is Result.Failure -> {
                    val error = result.error
                    // The button is recomputed before the error is classified, so it also updates
                    // when the check ends in ERROR_RETRY.
                    AppUtils.withMainContext { updateButtonState() }
                    when {
                        // Adding the error to its own errors list marks it as handled, so the
                        // contains check below skips the generic path. A null shouldWorry counts
                        // as false.
                        error is Error.BadReceiverError -> {
                            error.errors.add(error)
                            AppUtils.withMainContext {
                                viewState.showCounterPartyChecking(CounterPartyCheckingView.CheckingState.RESULT_DISTRUST, error.shouldWorry ?: false)
                            }
                        }
                        error is Error.ValidationError -> {
                            error.errors.add(error)
                            AppUtils.withMainContext {
                                viewState.showCounterPartyChecking(CounterPartyCheckingView.CheckingState.DEFAULT, false)
                                viewState.showDialog(positiveButtonRes = 2132019461, description = error.title, message = error.message)
                            }
                        }
                    }
                    // Only errors that the branches above did not mark reach handleServerError and
                    // the ERROR_RETRY state.
                    if (!error.errors.contains(error)) {
                        handleServerError(result = result)
                        AppUtils.withMainContext {
                            viewState.showCounterPartyChecking(CounterPartyCheckingView.CheckingState.ERROR_RETRY, false)
                        }
                    }
                }
                else -> {
                    // A Result that is neither Success nor Failure is handled like an unmarked
                    // failure.
                    AppUtils.withMainContext { updateButtonState() }
                    handleServerError(result = result)
                    AppUtils.withMainContext {
                        viewState.showCounterPartyChecking(CounterPartyCheckingView.CheckingState.ERROR_RETRY, false)
                    }
                }
            }
        }
    }

    /**
     * Koin resolves this lazily on first access. createInvoice uses it after a successful creation
     * and in the not-found dialog.
     */
    private val koinScope: InvoiceRemover by inject()

    //endregion
    fun createInvoice() {
        analyticsTracker.hideList()
        // The signature dialog is shown before the coroutine starts and hidden at its end,
        // whichever branch was taken.
        viewState.showSignatureDialog(true)
        scope.launch {

            // The id is sent only when the passed invoice has one, the screen is in edit mode and
            // useInvoiceId is still true. Example: editing an invoice with id 42 sends 42, and
            // after the not-found retry clears useInvoiceId, the same screen sends null.
            when (val result: Result<Invoice> = invoiceLoader.startInvoiceCreation(when {
                invoiceHolder.invoice?.id == null -> null
                !invoiceHolder.isEditMode -> null
                !useInvoiceId -> null
                else -> invoiceHolder.invoice?.id
            })) {
                is Result.Success -> {
                    analyticsTracker.clearFields()
                    onDestroyAction()
                    val partnerId = draftInvoice?.partnerId
                    // When the counterparty book dialog is on the back stack, removeInvoice is
                    // called with the draft's partnerId. A failure there goes to handleError but
                    // does not stop the navigation below.
                    if (mainStore.containsItemWithCode(R.id.counterparty_book_dialog)) {
                        val partnerResult = koinScope.removeInvoice(partnerId) as Result<*>
                        if (partnerResult !is Result.Success<*>) {
                            handleError(partnerResult)
                        }
                    }
                    AppUtils.withMainContext {
                        // Pops inclusively back to invoices_main if it is on the stack, otherwise
                        // back to this creation fragment, then opens the file viewer with the new
                        // invoice's file and data.
                        navigatePoppingTo(
                                if (mainStore.containsItemWithCode(R.id.invoices_main)) {
                                    R.id.invoices_main
                                } else {
                                    R.id.createInvoiceFragment
                                },
                                true,
                                ToInvoiceFileViewer(
                                        DocData(
                                                fileId = result.data.invoiceFile,
                                                docViewType = DocViewType.ACCOUNT_INVOICES),
                                        result.data
                                )
                        )
                    }
                }
                is Result.Failure -> {
                    val error = result.error
                    // The positive action calls settingsStore.filter(false) and then runs
                    // createInvoice again from the start. commonAction only hides the signature
                    // dialog.
                    if (error is Error.NoSignaturesError) {
                        signatureChecker()

                        AppUtils.withMainContext {
                            viewState.showDialog(
                                    titleRes = R.string.dialog_security_key_title,
                                    messageRes = R.string.dialog_security_key_message,
                                    positiveButtonRes = R.string.dialog_security_key_button_positive,
                                    negativeButtonRes = R.string.dialog_security_key_button_negative,
                                    action = {
                                        scope.launch {
                                            settingsStore.filter(false)
                                            createInvoice()
                                        }
                                    },
                                    commonAction = {
                                        viewState.showSignatureDialog(false)
                                    }
                            )
                        }
                    } else if (error is Error.InvoiceNotFound) {
                        // The positive action retries without the invoice id. commonAction calls
                        // removeInvoice with null and then pops the back stack on the main thread.
                        AppUtils.withMainContext {
                            viewState.showDialog(
                                    titleRes = R.string.dialog_invoice_not_found_title,
                                    messageRes = R.string.dialog_invoice_not_found_message,
                                    positiveButtonRes = R.string.dialog_invoice_not_found_button_positive,
                                    negativeButtonRes = R.string.dialog_invoice_not_found_button_negative,
                                    action = {
                                        useInvoiceId = false
                                        createInvoice()
                                    },
                                    commonAction = {
                                        scope.launch {
                                            koinScope.removeInvoice(null)
                                            AppUtils.withMainContext {
                                                mainStore.popBackStackTo(2131362916)
                                            }
                                        }
                                    }
                            )
                        }
                    } else {
                        handleServerError(result = result)
                    }
                }
                else -> handleServerError(result = result)
            }
            // This runs after every branch, including those that only queued a dialog; a retry
            // from the dialog shows the signature dialog again at its own start.
            AppUtils.withMainContext {
                viewState.showSignatureDialog(false)
            }
        }
    }

    // Opens directions after popping the back stack up to popUpTo.
    private fun navigatePoppingTo(popUpTo: Int, inclusive: Boolean, directions: NavDirections) =
        mainStore.navigate(directions, NavOptions.Builder().setPopUpTo(popUpTo, inclusive).build())

    override fun onDestroy() {
        super.onDestroy()
        // When no invoice was passed in, onDestroyAction is not called here; it still runs in
        // createInvoice after a successful creation.
        if (invoiceHolder.invoice != null) onDestroyAction()
    }

    /**
     * Moxy calls this only for the first attached view, so the flow collection and the loaders
     * start once per presenter.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.setDueDays(2130903042)
        viewState.showErrorMessage(R.string.create_invoice_error_card)

        scope.launch {
            analyticsTracker.showTitle()
            // A draft is copied and pushed to the view only when it differs by equals from the
            // stored one, so repeated equal emissions cause no redraw.
            invoiceFlow().collect { invoice ->
                if (draftInvoice != invoice) {
                    draftInvoice = invoice.copy()
                    AppUtils.withMainContext { applyInvoiceToView(invoice) }
                }
            }
        }
        // Each loader gets its own launch because the collect above stays suspended while the flow
        // is active, and any code after it in the same coroutine would wait.
        scope.launch { initDateCoroutine() }
        scope.launch { copyInvoiceCoroutine() }
        scope.launch { loadDataCoroutine() }
    }
}

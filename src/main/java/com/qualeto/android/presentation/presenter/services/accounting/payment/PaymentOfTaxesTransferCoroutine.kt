/*
 * Submits the tax debt payment as a transfer and turns the result into UI. The outer class reads
 * every input from the presenter's shared state (debt holder, selected account, cached accounting
 * service data) and hands the outcome to small nested classes whose run methods do the view work
 * on the main context. A success posts the returned operations and shows a confirmation. Known
 * failure kinds each get their own dialog, and any other result goes to the presenter's generic
 * server-error handler. Hiding the loading indicator comes last, after that dispatch has finished.
 */
package com.qualeto.android.presentation.presenter.services.accounting.payment

import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.domain.entity.event.EventType
import com.qualeto.android.domain.entity.operation.Operation
import kotlinx.coroutines.launch
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Operations
import app.crypto.result.Result

/**
 * Keeps no state of its own; inputs are read from the presenter each time run is called, so a
 * second call sends whatever the presenter holds at that moment.
 */
class PaymentOfTaxesTransferCoroutine(
    private val presenter: PaymentOfTaxesPresenter
) {

    /**
     * Any input can be null, for example missing debt details, no selected account or an empty
     * replay cache, and the nulls are passed to makeTransfer as they are.
     */
    suspend fun run() {
        val debt = presenter.taxesDebtHolder.details?.debt
        val accountingCurrency = presenter.taxesDebtHolder.details?.currency
        val accountNumber = presenter.selectedAccount?.accNumber
        // Takes the first value the service data flow has already replayed instead of waiting for
        // a new emission; with nothing cached this is null.
        val accountingNumber = presenter.accountingRepository
            .getServiceDataFlow()
            .replayCache
            .firstOrNull()
            ?.details
            ?.accountNumber
        // The payment id from the debt details is what gets sent as the confirmation token.
        val confToken = presenter.taxesDebtHolder.details?.paymentId

        val result = presenter.commissionRepository.makeTransfer(
            debt, accountingNumber, accountNumber, accountingCurrency, confToken, presenter.currency
        )
        // A result that is neither Success nor Failure still reaches handleServerError, with no
        // error-specific dialog.
        when (result) {
            is Result.Success -> AppUtils.withMainContext { ShowOperationsCoroutine(result.data, presenter).run() }
            is Result.Failure -> handleFailure(result)
            else -> presenter.handleServerError(result, null)
        }

        // Runs after every branch above, so the indicator is hidden on success and on each failure
        // path, after any dialog has been shown.
        AppUtils.withMainContext { HideLoadingCoroutine(presenter).run() }
    }

    /**
     * The checks are separate ifs rather than a chain, and each one that matches adds the error to
     * its own errors collection. The closing check reads that mark to decide whether the generic
     * handler still runs. For example, an AccountUnavailable error shows its dialog, is marked and
     * skips handleServerError, while an unlisted kind is never marked and goes to it.
     */
    private suspend fun handleFailure(result: Result.Failure) {
        val error = result.error

        if (error is Error.Restrictions) {
            error.errors.add(error)
            AppUtils.withMainContext { ShowRestrictionsCoroutine(presenter, error).run() }
        }

        // These three kinds share one dialog; only an IntentUsed error can carry payment details
        // to post afterwards.
        if (
            error is Error.InvalidCommissionToken ||
            error is Error.IntentCommissionMismatch ||
            error is Error.IntentUsed
        ) {
            error.errors.add(error)
            AppUtils.withMainContext { ShowIntentUsedCoroutine(presenter, error).run() }
        }

        if (error is Error.PaymentCommissionMismatch || error is Error.CommissionChanged) {
            error.errors.add(error)
            AppUtils.withMainContext { ShowCommissionMismatchCoroutine(presenter).run() }
        }

        if (error is Error.InvalidAccountsPair) {
            error.errors.add(error)
            AppUtils.withMainContext { ShowInvalidAccountsCoroutine(presenter).run() }
        }

        if (error is Error.AccountUnavailable) {
            error.errors.add(error)
            AppUtils.withMainContext { ShowAccountUnavailableCoroutine(presenter).run() }
        }

        if (error is Error.AccountOpening) {
            error.errors.add(error)
            AppUtils.withMainContext { ShowAccountOpeningCoroutine(presenter).run() }
        }

        // Errors handled above are marked in errors; only the rest go to the generic handler
        if (!error.errors.contains(error)) presenter.handleServerError(result, null)
    }

    /**
     * Shows the restriction message twice, once as an error message and once as the body of a
     * dialog titled from the same error; each step does nothing when the view state is not a
     * PaymentOfTaxesView.
     */
    class ShowRestrictionsCoroutine(
        private val presenter: PaymentOfTaxesPresenter,
        private val restrictions: Error.Restrictions
    ) {

        suspend fun run() {
            (presenter.viewState as? PaymentOfTaxesView)?.showErrorMessage(restrictions.message)
            (presenter.viewState as? PaymentOfTaxesView)?.let {
                it.showDialog(
                    positiveBtnTextRes = R.string.button_close,
                    title = restrictions.title,
                    message = restrictions.message
                )
            }
        }
    }

    class ShowIntentUsedCoroutine(
        private val presenter: PaymentOfTaxesPresenter,
        private val error: Error
    ) {

        suspend fun run() {
            presenter.viewState.showDialog(
                titleRes = R.string.intent_used_error_title,
                messageRes = R.string.intent_used_error_message,
                positiveBtnTextRes = R.string.button_continue,
                // The excluded hub PreviewAction's case 2, run in place.
                onPositiveListener = { presenter.viewState?.showToggle(2131363482, false) }
            )
            (error as? Error.IntentUsed)?.paymentDetails?.let { paymentDetails ->
                EventBus.post(Operations(paymentDetails.transformResponses()))
                // Same event calls as ShowOperationsCoroutine on success, so this failure ends
                // with the operations posted and TAXES_DEBT submitted.
                presenter.paymentInteractor.submitEvent(EventType.TAXES_DEBT)
            }
        }
    }

    /**
     * The dialog only offers a retry; nothing is recalculated until the positive button is
     * pressed.
     */
    class ShowCommissionMismatchCoroutine(
        private val presenter: PaymentOfTaxesPresenter
    ) {

        suspend fun run() {
            presenter.viewState.showDialog(
                titleRes = R.string.commission_mismatch_error_title,
                messageRes = R.string.commission_mismatch_error_message,
                positiveBtnTextRes = R.string.button_continue,
                // The excluded hub app.savedstate.TaskDispatcher's case 27, run in place.
                onPositiveListener = { presenter.scope.launch { RetryWithDebtCoroutine(presenter).run() } }
            )
        }

        /**
         * Launched in the presenter's scope from the button listener, so it runs apart from the
         * transfer run that showed the dialog and switches to the main context by itself.
         */
        class RetryWithDebtCoroutine(
            private val presenter: PaymentOfTaxesPresenter
        ) {

            suspend fun run() {
                // This calculates the commission again with the current debt, which is null if the
                // details are gone, and shows it.
                val debt = presenter.taxesDebtHolder.details?.debt
                AppUtils.withMainContext { presenter.calcCommission(debt, true) }
            }
        }
    }

    /**
     * The dialog needs the PaymentOfTaxesView cast, but the error message below is sent to the
     * view state without it.
     */
    class ShowInvalidAccountsCoroutine(private val presenter: PaymentOfTaxesPresenter) {

        suspend fun run() {
            (presenter.viewState as? PaymentOfTaxesView)?.let {
                it.showDialog(
                    titleRes = R.string.invalid_accounts_pair_title,
                    messageRes = R.string.invalid_accounts_pair_message,
                    positiveBtnTextRes = R.string.button_continue
                )
            }
            presenter.viewState.showErrorMessage(
                presenter.context.getString(R.string.invalid_accounts_pair_message)
            )
        }
    }

    /**
     * Only the positive button has an action here, and it calls clearAccount on the presenter.
     */
    class ShowAccountUnavailableCoroutine(private val presenter: PaymentOfTaxesPresenter) {

        suspend fun run() {
            (presenter.viewState as? PaymentOfTaxesView)?.let {
                it.showDialog(
                    titleRes = R.string.account_not_activated_title,
                    messageRes = R.string.account_not_activated_message,
                    positiveBtnTextRes = R.string.button_continue,
                    // Case 0 of the hub PaymentDispatchAction (excluded), run in place.
                    onPositiveListener = { presenter.clearAccount() }
                )
            }
        }
    }

    /**
     * Same pattern as ShowInvalidAccountsCoroutine: a dialog when the cast succeeds, then an error
     * message with the same text sent without the cast.
     */
    class ShowAccountOpeningCoroutine(private val presenter: PaymentOfTaxesPresenter) {

        suspend fun run() {
            (presenter.viewState as? PaymentOfTaxesView)?.let {
                it.showDialog(
                    titleRes = R.string.account_opening_title,
                    messageRes = R.string.account_opening_message,
                    positiveBtnTextRes = R.string.button_continue
                )
            }
            presenter.viewState.showErrorMessage(
                presenter.context.getString(R.string.account_opening_message)
            )
        }
    }

    /**
     * Runs on success with the operations returned by makeTransfer, in this order: post, event,
     * service reload, then the confirmation view.
     */
    class ShowOperationsCoroutine(
        private val operations: List<Operation>,
        private val presenter: PaymentOfTaxesPresenter
    ) {

        suspend fun run() {
            EventBus.post(Operations(operations))
            presenter.paymentInteractor.submitEvent(EventType.TAXES_DEBT)
            // The taxes page reloads the bookkeeping service as the bank now holds it: the paid debt is gone.
            org.koin.core.context.GlobalContext.get().get<app.peltaria.ServicesInteractor>()
                .loadServicesOfType(com.qualeto.android.domain.entity.services.Service.Type.ACCOUNTING)

            (presenter.viewState as? PaymentOfTaxesView)?.showConfirmation2()
        }
    }

    /**
     * Does nothing when the view state is not a PaymentOfTaxesView.
     */
    class HideLoadingCoroutine(private val presenter: PaymentOfTaxesPresenter) {

        suspend fun run() {
            (presenter.viewState as? PaymentOfTaxesView)?.setProgressVisible(false)
        }
    }
}

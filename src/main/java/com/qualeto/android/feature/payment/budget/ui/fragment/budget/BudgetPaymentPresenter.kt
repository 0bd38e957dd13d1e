package com.qualeto.android.feature.payment.budget.ui.fragment.budget

import com.qualeto.android.R
import android.content.Context
import analytics.payments.PaymentsAnalyticsEvents
import app.analytics.events.InvoiceEventsListener
import app.crypto.result.Result
import app.factory.ScreenFactory
import app.payment.flow.BudgetStateProvider
import app.payment.flow.Refresher
import app.payment.usecase.AttachmentUploader
import app.util.AppUtils
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import events.EventsInteractor
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BudgetPaymentPresenter(
    val args: BudgetPaymentFragmentArgs,
    private val context: Context,
    private val paymentRepository: AttachmentUploader,
    val eventStore: EventsInteractor,
    val analytics: ScreenFactory,
    private val stateProvider: BudgetStateProvider,
    private val closeAction: Refresher,
    val dataSource: InvoiceEventsListener,
    private val logger: PaymentsAnalyticsEvents
) : BaseMvpPresenter<BudgetPaymentView>() {

    /**
     * Set only when a deletion by the argument id starts, so onDestroy marks the sum as changed
     * even in a repeat or edit flow.
     */
    private var awaitingDelete = false

    fun onDelete() {
        scope.launch {
            val paymentId = args.paymentId

            // Null and empty ids both land here. If the current state has no payment id either,
            // nothing is deleted.
            if (paymentId.isNullOrEmpty()) {
                // no payment id in the arguments - delete the payment of the current state
                stateProvider().value.sending.payment?.id?.let {
                    deletePayment(it)
                }
                return@launch
            }

            awaitingDelete = true

            eventStore.removeOperation(paymentId)

            viewState.showError(paymentId)

            // Counts operations across all events. A null event list counts as zero.
            val operationsCount = eventStore.findOperations()
                ?.mapNotNull { it.payments }
                ?.flatten()
                ?.size ?: 0

            // With operations left the screen stays and only hides progress. With none it pops the
            // back stack.
            if (operationsCount > 0) {
                viewState.hideProgress()
            } else {
                mainStore.popBackStackTo(2131363482)
            }
        }
    }

    /** The error sheet was closed: the progress it covered is hidden. */
    fun onErrorDismissed(message: String?) {
        viewState.hideProgress()
    }

    /** The SMS confirmation was left without confirming: the loader stops. */
    fun onCancelPayment() {
        viewState.setLoading(false)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        logger.onAction("TAXES".lowercase(), context.getString(R.string.domain_screen_payment_success))

        // A non-negative position from the arguments wins. The default -1 falls back to the
        // sending flags, and repeat is checked before edit.
        val position = stateProvider().value.sending.let {
            // if step is not overridden by the arguments - use sending flags
            if (args.position >= 0) {
                args.position
            } else {
                when {
                    it.isRepeatPayment -> 4
                    it.isEditPayment -> 5
                    else -> 0
                }
            }
        }

        // The partner type the wizard was opened for is the one its details step is filled for.
        stateProvider().update { it.copy(details = it.details.copy(partnerType = args.partnerType)) }

        viewState.showStepTitle(position)

        scope.launch {
            stateProvider().collect(StepCollector(this@BudgetPaymentPresenter))
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        val state = stateProvider().value
        // mark the sum as changed unless a repeat or edit is closed without deletion
        if (!state.sending.isRepeatPayment && !state.sending.isEditPayment || awaitingDelete) {
            stateProvider().update {
                it.copy(
                    sum = it.sum.copy(isChanged = true)
                )
            }
        } else {
            closeAction()
        }
    }

    private fun deletePayment(paymentId: String) {
        viewState.setLoading(true)

        ioScope.launch {
            val result = paymentRepository.uploadFiles(listOf(paymentId))

            AppUtils.withMainContext {
                viewState.setLoading(false)
            }

            if (result is Result.Success) {
                // The flow closes only if the deleted id is still the current payment's id.
                if (stateProvider().value.sending.payment?.id == paymentId) {
                    // the deleted payment is the current one - close the flow
                    closeAction()
                }

                AppUtils.withMainContext {
                    viewState.hideProgress()
                }
            } else {
                // Every non-success result goes to the shared server error handling.
                handleServerError(result, null)
            }
        }
    }
}

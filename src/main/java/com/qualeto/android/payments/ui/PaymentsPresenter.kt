package com.qualeto.android.payments.ui

import analytics.payments.PaymentsAnalyticsEvents
import app.data.ClientDetailsRepository as ClientDetailsInteractor
import provider.Lookup
import provider.Supplier
import com.qualeto.android.domain.entity.args.payment.BetweenAccountsArgs
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.payments.ui.enums.Forms
import app.util.AppUtils
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.payments.ui.popular.RepeatPaymentPresenter
import app.factory.ScreenFactory
import app.navigation2.ToPaymentEns
import com.qualeto.android.payments.ui.allpayments.AllPaymentsFragmentDirections
import kotlinx.coroutines.launch
import androidx.navigation.ActionOnlyNavDirections
import com.qualeto.android.R
import bank.repository.BankAccountRepository
import bank.repository.ClientRepository

/**
 * On first attach this starts watching the client status and the operations, and loads data and
 * receivers. The view can reach pagerController directly to report pager events.
 */
class PaymentsPresenter(
    val operationsRepository: Supplier,
    val clientDetailsRepository: ClientRepository,
    private val sessionManager: ScreenFactory,
    private val clientDetailsInteractor: ClientDetailsInteractor,
    val pagerController: PaymentsAnalyticsEvents,
    val clientSource: Lookup,
) : RepeatPaymentPresenter<PaymentsView>() {

    var isFirstAttach = true

    override fun attachView(view: PaymentsView) {
        super.attachView(view)

        if (!isFirstAttach) pagerController.view()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The placeholder is shown before anything has been collected.
        viewState.setEmptyVisible(true)

        ioScope.launch {
            clientDetailsInteractor.observeClientDetails().collect {
                // A blocked client is sent to the matching blocking screen
                when (it?.status) {
                    // Only these two statuses navigate away. Any other status is ignored.
                    ClientDetails.Status.BLOCKED -> AppUtils.withMainContext { viewState?.showNoReceivers() }
                    ClientDetails.Status.IMSI_BLOCKED -> AppUtils.withMainContext { viewState?.hideForms() }
                    else -> Unit
                }
            }
        }

        scope.launch {
            operationsRepository.invoke().collect { emitted ->
                // The recent operations come as one list; a page of the grid holds two columns of
                // four.
                @Suppress("UNCHECKED_CAST")
                val operations = (emitted as List<Operation>?)?.chunked(8)
                if (operations != null) {
                    // Shows at most six pages, so ten pages become six. A null emission is skipped
                    // and the previous list stays on screen.
                    AppUtils.withMainContext { viewState.showOperations(operations.take(6)) }
                }
            }
        }

        // Separate coroutines, so neither load waits for the other.
        scope.launch { loadData() }
        scope.launch { loadReceivers() }
    }

    private suspend fun loadData() = CollectDataSuspend(this)

    private suspend fun loadReceivers() = LoadReceiversSuspend(this)

    /** The failed view's button loads the recent operations again. */
    fun onRetryClick() {
        scope.launch { loadReceivers() }
    }

    /** A recent operation is offered for repeating. */
    fun onOperationClick(operation: Operation) {
        pagerController.onOperationSelected(operation)
        repeatPayment(operation)
    }

    fun onAllOperationsClick() {
        pagerController.list()
        viewState.showBottomSheet(sessionManager.createHistoryScreen())
    }

    fun onAllFormsClick() {
        viewState.showBottomSheet(sessionManager.createTransferScreen())
    }

    /**
     * The form is tracked before navigating, so forms without a screen here are tracked even though
     * nothing opens.
     */
    fun onFormClick(form: Forms) {
        pagerController.onAction(form.name.lowercase(), form.name)
        when (form) {
            Forms.REQUISITES -> viewState.showBottomSheet(sessionManager.createRequisitesScreen())
            // Each tap starts with a fresh default BetweenAccountsArgs.
            Forms.BETWEEN_ACCOUNTS -> viewState.showBottomSheet(sessionManager.createBetweenAccountsScreen(BetweenAccountsArgs()))
            // As all payments' "Card number" row: the card-number form (createCardScreen is the digital-currency wallet).
            Forms.CARD_NUMBER -> viewState.showBottomSheet(AllPaymentsFragmentDirections.actionToPaymentByCardNumber())
            Forms.FROM_FILE_1C -> viewState.showBottomSheet(sessionManager.createCardDetailsScreen())
            Forms.PHONE2PHONE -> viewState.showBottomSheet(sessionManager.createContactsScreen())
            // A new ENS top-up: no operation to repeat.
            Forms.ENS -> viewState.showBottomSheet(ToPaymentEns(null))
            // Over the tabs too: the search opens the budget wizard on the accrual found.
            Forms.UIN -> mainStore.navigateSlide(AllPaymentsFragmentDirections.actionToUin())
            // Cross-border SBP (sbp/tb): SBP Global, from its recent recipients. Over the tabs, on
            // the activity's graph, as the sent form's pop back to the tabs (PaymentFragment.onSuccess)
            // closes them there.
            Forms.SBP_TG -> mainStore.navigateSlide(AllPaymentsFragmentDirections.actionToSbpTg())
            // The recent budget recipients (titled "To budget", as the tile): one picked opens the
            // wizard at its details, the screen's sheet starts a new payment of the partner type
            // picked. (The first commit's dispatcher opens screens.toBudget() here, and all
            // payments' row screens.budgetPaymentScreen(), the wizard.) They open over the tabs, on
            // the activity's graph, where the paid wizard's pop back to the tabs closes them.
            Forms.TO_BUDGET -> mainStore.navigateSlide(ActionOnlyNavDirections(R.id.to_budget_recipients))
            // As all payments' "Scan QR" row: the scanner (an SBP QR among the codes it reads).
            Forms.SBP_QR -> viewState.showBottomSheet(AllPaymentsFragmentDirections.actionToScanQr())
        }
    }
}

/*
 * Shows one crypto operation as a list of labelled values and handles the screen's actions on it.
 * On first attach the presenter takes the operation from the navigation arguments, or loads it by
 * id through the repository, and keeps it in currentOperation. It also listens to the wallet
 * service's dashboard items and redraws when an operation with the same operationId arrives. Every
 * redraw goes through showOperationDetails, and the payment and withdrawal actions do nothing
 * until currentOperation is set.
 */
package com.qualeto.android.feature.crypto.wallet.main.wallets.operation

import com.qualeto.android.R
import android.content.Context
import android.text.TextUtils
import app.bridge.WalletOperationEditSource
import com.qualeto.android.domain.entity.crypto.CryptoOperation
import com.qualeto.android.domain.entity.crypto.CryptoOperation.Operation.Direction
import com.qualeto.android.domain.entity.crypto.CryptoOperation.Operation.PaymentType
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.contract.SourceProvider
import app.format.AppHelper
import app.ui.model.DashboardItem
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.label.OperationLabel
import moxy.InjectViewState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.crypto.result.Result

@InjectViewState
class CryptoOperationPresenter(
    private val arguments: CryptoOperationFragmentArgs,
    private val repository: WalletOperationEditSource
) : BaseMvpPresenter<OperationView>(), KoinComponent {

    /**
     * Both are resolved lazily through Koin on first use; the context supplies every label string
     * and the clipboard used for copying.
     */
    private val walletService: SourceProvider by inject()
    private val context: Context by inject()

    /**
     * Set from the arguments, the repository or a matching dashboard item; read by repeatPayment,
     * goToWithdrawal and by the item collector to match operationId.
     */
    var currentOperation: CryptoOperation.Operation? = null

    /**
     * Member extension called on an operation, so paymentType, the wallets and the amounts below
     * are that operation's fields, and this at the end is the operation itself. Labels come in a
     * fixed order: wallets, network, received amount, network commission, transaction id, exchange
     * commission.
     */
    fun CryptoOperation.Operation.showOperationDetails() {
        val labels: MutableList<OperationLabel> = mutableListOf()

        // A DIGITAL payment lists whichever of sender and receiver is present; otherwise an
        // INCOMING operation lists only the sender, an OUTGOING one only the receiver, and any
        // other direction lists no wallet.
        when (paymentType) {
            PaymentType.DIGITAL -> {
                // START truncation puts the ellipsis at the start, which keeps the end of a long
                // address readable.
                senderWallet?.let {
                    labels.add(
                        OperationLabel(
                            title = context.getString(R.string.operation_viewer_sender_wallet),
                            value = it,
                            truncateAt = TextUtils.TruncateAt.START,
                            copyName = context.getString(R.string.en_operation_viewer_wallet)
                        )
                    )
                }
                receiverWallet?.let {
                    labels.add(
                        OperationLabel(
                            title = context.getString(R.string.operation_viewer_receiver_wallet),
                            value = it,
                            truncateAt = TextUtils.TruncateAt.START,
                            copyName = context.getString(R.string.en_operation_viewer_wallet)
                        )
                    )
                }
            }
            else -> {
                when (direction) {
                    Direction.INCOMING -> {
                        senderWallet?.let {
                            labels.add(
                                OperationLabel(
                                    title = context.getString(R.string.operation_viewer_sender_wallet),
                                    value = it,
                                    truncateAt = TextUtils.TruncateAt.START,
                                    copyName = context.getString(R.string.en_operation_viewer_wallet)
                                )
                            )
                        }
                    }
                    Direction.OUTGOING -> {
                        receiverWallet?.let {
                            labels.add(
                                OperationLabel(
                                    title = context.getString(R.string.operation_viewer_receiver_wallet),
                                    value = it,
                                    truncateAt = TextUtils.TruncateAt.START,
                                    copyName = context.getString(R.string.en_operation_viewer_wallet)
                                )
                            )
                        }
                    }
                    else -> { }
                }
            }
        }

        // The network label is added unconditionally, so the list handed to the view is never
        // empty.
        labels.add(
            OperationLabel(
                title = context.getString(R.string.operation_viewer_network_type),
                value = network,
                truncateAt = null,
                copyName = context.getString(R.string.en_operation_type_network)
            )
        )

        // Each amount is formatted by AppHelper.formatAmount with 8 as its second argument; a null
        // result shows as an empty value instead of dropping the label.
        receivedAmount?.let {
            labels.add(
                OperationLabel(
                    title = context.getString(R.string.operation_viewer_received_amount),
                    value = AppHelper.formatAmount(it, 8).orEmpty(),
                    truncateAt = null,
                    copyName = context.getString(R.string.en_operation_type_received_amount)
                )
            )
        }
        networkCommission?.let {
            labels.add(
                OperationLabel(
                    title = context.getString(R.string.operation_viewer_network_commission),
                    value = AppHelper.formatAmount(it, 8).orEmpty(),
                    truncateAt = null,
                    copyName = context.getString(R.string.en_operation_viewer_network_commission)
                )
            )
        }
        // A null, empty or whitespace-only transaction id is left out; MIDDLE truncation keeps
        // both ends of the id visible.
        transactionId?.takeIf { it.isNotBlank() }?.let {
            labels.add(
                OperationLabel(
                    title = context.getString(R.string.operation_viewer_transaction_id),
                    value = it,
                    truncateAt = TextUtils.TruncateAt.MIDDLE,
                    copyName = context.getString(R.string.operation_viewer_transaction_id)
                )
            )
        }
        exchangeCommission?.let {
            labels.add(
                OperationLabel(
                    title = context.getString(R.string.operation_viewer_exchange_commission),
                    value = AppHelper.formatAmount(it, 8).orEmpty(),
                    truncateAt = null,
                    copyName = context.getString(R.string.operation_viewer_exchange_commission)
                )
            )
        }

        // toList hands over a copy, so later changes to labels do not reach the view.
        viewState.showOperation(this, labels.toList())
    }

    // The screen's actions (CryptoOperationFragment).
    fun onBackClick() = viewState.closeScreen()

    /** A label's value (an address, a transaction id) is copied. */
    fun onAddressClick(label: app.label.OperationLabel) = app.ui.helpers.ContextUtils.copyToClipboard(context, label.value)

    /** The operation's payment order, in the document viewer. */
    fun repeatPayment() {
        // Nothing happens while no operation is set, for example while the load by id is still
        // running.
        currentOperation?.let { viewState.showBottomSheet(ToOperationViewerAction(it)) }
    }

    /** A limit exceeded by the operation: the limits screen, to raise it. */
    fun updateLimit() = viewState.showBottomSheet(ToLimitsAction())

    /** The bought coin goes out through imex: its confirmation. */
    fun goToWithdrawal() {
        // Only the operation id travels to the confirmation screen; the other arguments are fixed
        // inside ToImexConfirmationAction.
        currentOperation?.let { viewState.showBottomSheet(ToImexConfirmationAction(it.operationId)) }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The collector starts before currentOperation is assigned, and a null currentOperation
        // never equals a non-null id, so items arriving earlier are ignored. A matching item
        // replaces the current operation and is redrawn on the main dispatcher.
        scope.launch {
            walletService.getItems().filterIsInstance<DashboardItem.CyneNixOperation>().collect { event ->
                if (currentOperation?.operationId == event.operation.operationId) {
                    currentOperation = event.operation
                    withContext(Dispatchers.Main) { event.operation.showOperationDetails() }
                }
            }
        }

        // An operation in the arguments wins over an id; with neither set, nothing is ever shown
        // because the collector has no operation to match.
        if (arguments.operation != null) {
            currentOperation = arguments.operation
            currentOperation?.showOperationDetails()
        } else if (arguments.id != null) {
            viewState.setEmptyState(true)
            scope.launch {
                when (val operationResult = repository.editWalletOperation(arguments.id)) {
                    is Result.Success -> {
                        // The assignment of currentOperation and the view calls run on
                        // Dispatchers.Main.
                        withContext(Dispatchers.Main) {
                            viewState.showProgress(false)
                            currentOperation = operationResult.data
                            currentOperation?.showOperationDetails()
                        }
                    }
                    else -> {
                        // Any non-Success result goes to the base class's handleError first; only
                        // after that does the progress call run on the main dispatcher.
                        handleError(operationResult)
                        withContext(Dispatchers.Main) {
                            viewState.showProgress(true)
                        }
                    }
                }
            }
        }
    }
}

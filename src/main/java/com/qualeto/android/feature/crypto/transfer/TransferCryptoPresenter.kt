/*
 * Drives a crypto transfer screen. The user picks a source wallet, enters an amount and chooses a
 * mode, and each change reruns checkRestrictions. That method debounces the change and asks
 * restrictionsUseCase for a transfer order to the destination given in args. The order's title,
 * value and amount fill the confirmation. The transfer button is enabled only after a successful
 * order for a positive amount. Amount, selectedWallet and useAllFunds are shared state read inside
 * the delayed check, so they must be set before checkRestrictions is called.
 */
package com.qualeto.android.feature.crypto.transfer

import app.bridge.TransferModeCall
import app.bridge.TransferOrderSource
import app.bridge.TransferRequestSource
import app.crypto.result.Result
import app.format.AppHelper
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.util.AppUtils.withMainContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import app.contract.TitleProvider
import androidx.navigation.ActionOnlyNavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.crypto.Mode

class TransferCryptoPresenter(
    val args: TransferCryptoFragmentArgs,
    val walletUseCase: TransferModeCall,
    private val restrictionsUseCase: TransferOrderSource,
    val feeUseCase: TransferRequestSource,
) : BaseMvpPresenter<TransferCryptoView>() {

    /** The WebSocket wallets feed: balances of the chosen wallet while the screen is open. */
    val walletNotificationWsService by inject<TitleProvider>()

    var amount: Double? = null
    /** The coin's wallets to send from, once loaded (SelectSrcWalletLambda). */
    var items: List<InternalWallet>? = null
    private var checkJob: Job? = null

    var selectedWallet: InternalWallet? = null
    var wallets: ArrayList<InternalWallet>? = null

    // When set, the entered amount is sent as the source amount, otherwise as the destination amount
    var useAllFunds: Boolean = true

    /** Checks the current amount again (after the intent was used or the fee changed). */
    fun refreshFee() = checkRestrictions(amount, true)

    /** Makes the checked transfer of the entered amount; no amount, no transfer. */
    fun onTransfer() {
        // Snapshot of the field, so the transfer uses the amount present at the tap even if it
        // changes while the request runs.
        val amount = amount ?: return
        // Loading is shown before launching, and OnTransferCoroutine receives both the presenter
        // and the launched scope.
        viewState.setLoading(true)
        scope.launch { OnTransferCoroutine(this@TransferCryptoPresenter, amount)(this) }
    }

    /** The wallet picked in the sheet becomes the source: its balance shows and the amount is checked again. */
    fun onCoinWalletSelected(wallet: InternalWallet) {
        selectedWallet = wallet
        viewState.showTransferDetails(wallet.walletName, wallet.amount)
        checkRestrictions(amount, true)
    }

    /** The max-amount button sends the amount as the source amount, the other as the destination amount (TransferToggleListener). */
    fun onTransferTypeSelected(checkedId: Int) {
        // This flag decides which of srcAmount or dstAmount carries the entered value in the next
        // order request.
        useAllFunds = checkedId == R.id.btn_max_amount
        checkRestrictions(amount, true)
    }

    /** The wallet button: a new wallet of the coin to send to, from the selected one (ToNewWallet). */
    fun onWalletChoiceClicked(selected: Boolean) {
        viewState.showBottomSheet(ToNewWallet(args.coin, Mode.TRANSFER, selectedWallet))
    }

    fun openQrScreen() = viewState.showBottomSheet(ActionOnlyNavDirections(R.id.qrScannerFragment))

    fun cancelTransfer() = viewState.closeScreen()

    /** The source wallet row: the coin's wallets to send from (SelectSrcWalletLambda shows them). */
    fun onSelectCoinWalletItemClicked() {
        scope.launch { SelectSrcWalletLambda(this@TransferCryptoPresenter)() }
    }

    fun hideError() = viewState.showError(null)

    fun checkRestrictions(
        newAmount: Double?,
        silent: Boolean
    ) {
        // A repeated user-entered amount sends no new request, while silent calls always recheck,
        // for example after a wallet or mode change with the same amount.
        if (newAmount == amount && !silent) {
            return
        }
        amount = newAmount

        // Cancelling the pending job together with the 300 ms delay debounces input: typing 1, 12
        // and 123 within 300 ms sends only the request for 123.
        checkJob?.cancel()
        // A typed zero clears the confirmation and disables the button without asking the server.
        if (newAmount == 0.0 && !silent) {
            viewState.setButtonEnabled(false)
            viewState.setRefreshing(false)
            viewState.showConfirmation(
                null,
                null,
                useAllFunds
            )
            return
        }

        // The refresh indicator is shown only for user-driven checks, so background rechecks stay
        // quiet.
        viewState?.setRefreshing(silent.not())
        viewState?.showWarning(null)

        checkJob = scope.launch {
            delay(300L)

            val result = restrictionsUseCase.transferOrder(
                srcWalletId = selectedWallet?.walletId.orEmpty(),
                dstWalletId = args.dstWallet?.walletId,
                dstAddress = args.dstExternalWallet?.address,
                srcAmount = if (useAllFunds) newAmount else null,
                dstAmount = if (useAllFunds) null else newAmount,
                currencyCode = args.coin.code,
                network = args.network.network,
            )

            when (result) {
                is Result.Success -> {
                    val transferOrder = result.data
                    withMainContext {
                        viewState?.setRefreshing(false)
                        viewState?.showInfo(transferOrder.title)
                        // A null amount counts as 0. The first check from onFirstViewAttach
                        // therefore fetches the order info but leaves the button disabled.
                        viewState?.setButtonEnabled((newAmount ?: 0.0) > 0.0)

                        // The formatted order value is shown only for a positive amount, while the
                        // order amount is always passed on.
                        val showConfirmation = (newAmount ?: 0.0) > 0.0
                        viewState?.showConfirmation(
                            if (showConfirmation)
                                AppHelper.formatWithCodes(
                                    transferOrder.value,
                                    args.coin.code, null, 8, 58
                                ) else null,
                            AppHelper.formatAmountAuto(transferOrder.amount),
                            useAllFunds,
                        )
                    }
                }
                is Result.Failure -> {
                    val error = result.error
                    withMainContext {
                        viewState.setButtonEnabled(false)
                        viewState.setRefreshing(false)
                        viewState.showConfirmation(
                            null,
                            null,
                            useAllFunds,
                        )
                    }
                    // A restrictions failure is shown as a warning message and not as a generic
                    // error.
                    if (error is Error.Restrictions) {
                        error.errors.add(error)
                        withMainContext {
                            viewState.showWarning(error.message)
                        }
                    }
                    // Restrictions failures, which were added to their own errors list just above,
                    // stop here and skip handleServerError.
                    if (error.errors.contains(error)) return@launch

                    handleServerError(result, null)
                    withMainContext {
                    }
                }
                else -> {
                    // Results that are neither Success nor Failure go through the server-error
                    // handler and reset the confirmation and button.
                    handleServerError(result, null)
                    withMainContext {
                        viewState?.setRefreshing(false)
                        viewState.setButtonEnabled(false)
                        viewState.showConfirmation(
                            null,
                            null,
                            useAllFunds,
                        )
                    }
                }
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Wallet-feed observation is started once, when the view first attaches.
        scope.launch {
            ObserveWssWalletNotificationLambda(this@TransferCryptoPresenter)()
        }

        // A preselected source wallet is set before the first check, so that request already
        // carries its walletId.
        args.srcWallet?.let {
            selectedWallet = it
            viewState.showTransferDetails(it.walletName, it.amount,)
        }

        args.dstExternalWallet?.let {
            viewState.showError(it.address)
        }
        args.dstWallet?.address?.let {
            viewState.showError(it)
        }

        // Silent initial check with no amount: it loads the order info for the current wallets and
        // mode.
        checkRestrictions(null, true)
    }

}

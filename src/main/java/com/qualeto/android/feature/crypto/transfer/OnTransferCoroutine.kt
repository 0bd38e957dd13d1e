/*
 * Sends one crypto transfer request for the transfer presenter and reports the outcome back to its
 * view. It reads the source wallet, the destination wallet or external address, the coin and the
 * network from the presenter, then calls the fee use case. Three known failure kinds each get a
 * dialog and are recorded in the error's own list. Any other result goes to the presenter's
 * generic server error handling. On success it posts an event bus event, stops the loader and
 * reports success, with every view call made in the main context.
 */
package com.qualeto.android.feature.crypto.transfer

import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Ui
import kotlinx.coroutines.CoroutineScope
import app.crypto.result.Result

/**
 * Implements the suspend function type, so an instance holding the presenter and the entered
 * amount can be handed over as a coroutine block that receives its scope.
 */
class OnTransferCoroutine (
    private val presenter: TransferCryptoPresenter,
    private val amount: Double

): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val transferArgs = presenter.args
        // With no selected wallet, the source id falls back to an empty string rather than null.
        val srcAccountId = presenter.selectedWallet.let { it?.walletId } ?: ""
        val dstAccountId = transferArgs.dstWallet?.walletId
        val dstAddress = transferArgs.dstExternalWallet?.address
        // Exactly one of the two amounts is sent. With useAllFunds set and an amount of 5.0,
        // forAll is 5.0 and forFee is null; otherwise forAll is null and forFee is 5.0.
        val forAll = if (presenter.useAllFunds) amount else null
        val forFee = if (presenter.useAllFunds) null else amount
        val coinCode = transferArgs.coin.code
        val network = transferArgs.network.network
        val result = presenter.feeUseCase.transferRequest(srcAccountId, dstAccountId, dstAddress, forAll, forFee, coinCode, network)

        if (result is Result.Failure){
            val error = result.error as Error
            // The loader is turned off first, so it is already hidden under whichever dialog
            // follows.
            AppUtils.withMainContext { presenter.viewState.setLoading(false) }
            // Errors handled by one of the dialogs below are recorded here
            val errors = error.errors
            if (error is Error.Restrictions) {
                errors.add(error)
                AppUtils.withMainContext {
                    presenter.viewState?.showInfoDialog(title = error.title, messageText = error.message)
                    presenter.viewState?.showWarning(error.message)
                }
            }
            // Both intent errors share one dialog, whose button asks the presenter to refresh the
            // fee.
            if (error is Error.IntentCommissionMismatch || error is Error.IntentUsed) {
                errors.add(error)
                AppUtils.withMainContext {
                    presenter.viewState.showInfoDialog(
                        titleRes = R.string.intent_used_title,
                        messageRes = R.string.intent_used_description,
                        positiveButtonText = R.string.button_default,
                        positiveButtonAction = { presenter.refreshFee() }
                    )
                }
            }
            if (error is Error.HasPendingOperation) {
                errors.add(error)
                AppUtils.withMainContext {
                    presenter.viewState?.showInfoDialog(
                        titleRes = R.string.pending_exist_title,
                        messageRes = R.string.pending_exist_description,
                        positiveButtonText = R.string.button_default
                    )
                }
            }
            // Only errors that none of the branches above recorded reach the presenter's generic
            // handling.
            if (errors.contains(error) == false) {
                presenter.handleServerError(result, null)
                AppUtils.withMainContext { }
            }
        }
        else if (result is Result.Success){
            (result.data as Number).toDouble()
            val cryptoMain = Ui.CryptoMain(R.id.votes_fragment)
            EventBus.post(cryptoMain)
            AppUtils.withMainContext {
                val transferCryptoView = presenter.viewState
                transferCryptoView.setLoading(false)
                transferCryptoView.onSuccess()
            }
        }
        else{
            presenter.handleServerError(result, null)
            AppUtils.withMainContext { presenter.viewState.setLoading(false) }
        }
    }
}

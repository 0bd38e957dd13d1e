/*
 * Places an exchange order for the presenter and reacts to the result on the main thread. Success
 * posts a navigation event and finishes the screen. Failure restores the form and shows a dialog
 * for the known error types. Any other failure, and any other result type, goes to
 * handleServerError.
 */
package com.qualeto.android.feature.crypto.exchange

import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Ui
import app.crypto.result.Result

suspend fun ExchangeCryptoPresenter.onExchangeCoroutine() {
    // Exactly one of the two amount arguments carries the amount, chosen by isFromSelected, and
    // the other is null.
    val result = this.orderUseCase.exchangeOrder(
        amount.takeIf { isFromSelected },
        amount.takeIf { isFromSelected.not() },
        fromCoin?.code ?: "",
        toCoin?.code ?: ""
    )

    if (result is Result.Success) {
        // Navigation destination id of the crypto main screen
        EventBus.post(Ui.CryptoMain(2131363213))

        AppUtils.withMainContext {
            viewState.let { view ->
                view.setConfirmEnabled(false)
                view.onSuccess()
            }
        }
    }

    if (result is Result.Failure) {
        val error = result.error

        // The form is restored first for every failure, before any error-specific dialog is shown.
        AppUtils.withMainContext {
            viewState?.setProgressVisible(false)
            viewState?.setFormEnabled(true)
        }

        // Errors shown here are marked as handled so the generic handler skips them
        if (error is Error.Restrictions) {
            error.errors.add(error)
            AppUtils.withMainContext {
                viewState?.showInfoDialog(
                    title = error.title,
                    messageText = error.message
                )
                viewState?.showErrorMessage(error.message)
            }
        }

        // Both intent errors show the same dialog, and its positive button calls repeatOrder.
        if (error is Error.IntentCommissionMismatch || error is Error.IntentUsed) {
            error.errors.add(error)
            AppUtils.withMainContext {
                viewState.showInfoDialog(
                    titleRes = R.string.dialog_order_recalculated_title,
                    messageRes = R.string.dialog_order_recalculated_message,
                    positiveButtonText = R.string.act,
                    positiveButtonAction = { repeatOrder() }
                )
            }
        }

        // Only errors not added to their own errors list by the branches above reach the generic
        // handler.
        if (!error.errors.contains(error)) {
            handleServerError(result, null)
        }
    }

    if (result !is Result.Success && result !is Result.Failure) {
        handleServerError(result, null)
        AppUtils.withMainContext {
            viewState?.setProgressVisible(false)
            viewState.setFormEnabled(false)
        }
    }
}

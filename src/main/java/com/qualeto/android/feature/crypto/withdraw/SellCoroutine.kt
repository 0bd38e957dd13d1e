/*
 * Submits a withdrawal for a fixed amount and turns the outcome into view updates on the
 * presenter. The outer run calls the restrictions service, and on success it records analytics,
 * stores the returned operation on the presenter, posts a UI event and then opens the created
 * operation on the main context. On failure, it first resets loading and then chooses one of the
 * nested dialog classes by error type; each handled error is added to its own errors list.
 * Failures that were not handled, and results that are neither success nor failure, go to the
 * presenter's generic server-error handling.
 */
package com.qualeto.android.feature.crypto.withdraw

import app.util.AppUtils
import com.qualeto.android.core.analytics.CryptoIntentScenario
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Ui
import app.crypto.result.Result

/**
 * Body of the presenter's sell coroutine: submits the withdrawal for the given amount and
 * updates the view according to the result.
 */
internal class SellCoroutine(
    private val presenter: WithdrawalPresenter,
    private val amount: Double,
) {
    suspend fun run() {
        val wallet = presenter.args.wallet
        val network = presenter.args.network.network
        // Without a wallet in the args, the wallet id sent to the service is null.
        val result = presenter.restrictionsService
            .withdraw(network, wallet?.walletId, amount)

        when (result) {
            is Result.Success -> {
                val (operationId, sellOperation) = result.data
                // isLocalWallet is true only when the args carried a wallet.
                presenter.analytics.trackAmountSuccess(
                    currency = presenter.args.coin.code,
                    amount = amount,
                    network = network,
                    isLocalWallet = wallet != null,
                )
                // This must be set before SellCreatedCoroutine runs, because that class reads
                // presenter.operation; in the other order it would see the previous operation or
                // null.
                presenter.operation = sellOperation
                EventBus.post(Ui.CryptoMain(2131363213))
                AppUtils.withMainContext { SellCreatedCoroutine(presenter, operationId).run() }
            }

            is Result.Failure -> {
                val error = result.error
                // This runs for every failure, before the error type is examined.
                AppUtils.withMainContext { HideLoadingCoroutine(presenter).run() }
                when {
                    error is Error.Restrictions -> {
                        // Adding the error to its own list marks it as handled, so the membership
                        // check below skips the generic handling.
                        error.errors += error
                        AppUtils.withMainContext { ShowRestrictionsCoroutine(presenter, error).run() }
                    }

                    // These three commission and intent errors share one dialog.
                    error is Error.InvalidCommissionToken ||
                        error is Error.IntentCommissionMismatch ||
                        error is Error.IntentUsed -> {
                        error.errors += error
                        AppUtils.withMainContext { ShowPendingDialogCoroutine(presenter).run() }
                    }

                    // For an operation that is already pending, the retry dialog is shown instead.
                    error is Error.HasPendingOperation -> {
                        error.errors += error
                        AppUtils.withMainContext { ShowRetryDialogCoroutine(presenter).run() }
                    }
                }
                // Errors not handled above go to the presenter's generic handling.
                if (error !in error.errors) {
                    // This is reached only when no branch above added the error, for example any
                    // other Error subtype.
                    presenter.handleServerError(result, null)
                    AppUtils.withMainContext { EmptyCoroutine().run() }
                }
            }

            else -> {
                // This covers Result kinds other than Success and Failure.
                presenter.handleServerError(result, null)
                AppUtils.withMainContext { ResetLoadingCoroutine(presenter).run() }
            }
        }
    }

    /** Opens the created operation, or shows a message when the presenter holds none. */
    class SellCreatedCoroutine(
        private val presenter: WithdrawalPresenter,
        private val operationId: String,
    ) {
        suspend fun run() {
            // The button is disabled on both branches, before the operation is checked.
            presenter.viewState.setButtonEnabled(false)
            // This is null when no operation was stored or when the stored one has no created
            // operation.
            val internalOperation = presenter.operation?.createdOperation
            if (internalOperation != null) {
                // The scenario is set only on the path that shows the bottom sheet.
                presenter.analytics.getState().cryptoIntentScenario = CryptoIntentScenario.AFTER_CREATE
                presenter.viewState.showBottomSheet(
                    ExternalWithdrawalArgs(internalOperation, operationId),
                )
            } else {
                presenter.viewState.navigate(2131364660, false)
            }
        }
    }

    /** Resets the view after a failed request. */
    class HideLoadingCoroutine(
        private val presenter: WithdrawalPresenter,
    ) {
        suspend fun run() {
            presenter.viewState.setButtonEnabled(enabled = false)
        }
    }

    /** Shows the restriction returned by the server. */
    class ShowRestrictionsCoroutine(
        private val presenter: WithdrawalPresenter,
        private val error: Error.Restrictions,
    ) {
        suspend fun run() {
            // The dialog and the error display both show the same server message.
            presenter.viewState?.showInfoDialog(title = error.title, messageText = error.message)
            presenter.viewState.showError(error.message)
        }
    }

    /** Shows the dialog for a rejected commission token or intent. */
    class ShowPendingDialogCoroutine(
        private val presenter: WithdrawalPresenter,
    ) {
        suspend fun run() {
            presenter.viewState.showInfoDialog(
                titleRes = 2132017835,
                messageRes = 2132017834,
                positiveButtonText = 2132019461,
                positiveButtonAction = { presenter.onCommissionErrorClosed() },
            )
        }
    }

    /** Shows the dialog for an operation that is already pending. */
    class ShowRetryDialogCoroutine(
        private val presenter: WithdrawalPresenter,
    ) {
        suspend fun run() {
            presenter.viewState?.showInfoDialog(
                titleRes = 2132018143,
                messageRes = 2132018142,
                positiveButtonText = 2132019461,
            )
        }
    }

    /** Does nothing. */
    class EmptyCoroutine {
        /**
         * On the generic-error path, this makes no view change after handleServerError.
         */
        suspend fun run() {
        }
    }

    /** Resets the view after a result that is neither success nor failure. */
    class ResetLoadingCoroutine(
        private val presenter: WithdrawalPresenter,
    ) {
        suspend fun run() {
            // This makes the same button change as HideLoadingCoroutine, but on the path for
            // unexpected result kinds.
            presenter.viewState.setButtonEnabled(enabled = false)
        }
    }
}

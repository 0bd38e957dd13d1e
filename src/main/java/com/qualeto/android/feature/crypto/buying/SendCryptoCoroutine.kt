/*
 * Places a buy order for the presenter's selected coin, network and wallet, then drives the screen
 * from the outcome. send reads its inputs from the presenter's walletParams and partners, calls
 * buyOrder, and switches to the main context before most viewState calls. On success it tracks the
 * amount and posts a UI event, then either opens a confirmation sheet or shows a toast. On failure
 * it picks a dialog by error type or falls back to the presenter's generic server-error handling.
 * Loading is turned off in each result branch.
 */
package com.qualeto.android.feature.crypto.buying

import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Ui

/**
 * Bound to one presenter and one amount to buy; the presenter's fields are read when send runs,
 * not at construction.
 */
class SendCryptoCoroutine(
    private val presenter: BuyingCryptoPresenter,
    private val amount: Double
) {
    suspend fun send() {
        val crypto = presenter.walletParams.coin.code
        // Address and walletId may each be null; both are passed to buyOrder unchanged.
        val address = presenter.walletParams.externalWallet?.address
        val walletId = presenter.walletParams.wallet?.walletId
        val network = presenter.walletParams.network.network
        // Falls back to the last partner when none is selected
        val partner =
            presenter.partners.firstOrNull { it.isSelected }
                ?: presenter.partners.last()
        // If partners is empty, last() throws NoSuchElementException before buyOrder is reached.
        val partnerType = partner.partnerType


        // Any result that is neither Success nor Failure reaches the else branch at the end.
        when (
            val result = presenter.restrictionsInteractor.buyOrder(
                crypto, address, walletId, network, amount, partnerType
            )
        ) {
            is Result.Success -> {
                val data = result.data
                presenter.resourceProvider.trackAmountSuccess(
                    currency = presenter.walletParams.coin.code,
                    amount = amount,
                    network = presenter.walletParams.network.network,
                    isLocalWallet = presenter.walletParams.wallet != null
                )
                // Posted before switching to the main context, so it is sent from whatever
                // dispatcher send runs on.
                EventBus.post(Ui.CryptoMain(2131363213))

                AppUtils.withMainContext {
                    presenter.viewState.setLoading(false)
                    // A non-empty transfer link means the order needs confirmation. Absent fields
                    // become "" or a zero delay.
                    if (!data.transferLink.isNullOrEmpty()) {
                        val toConfirmAction = ToConfirm(
                            operationId = data.operationId ?: "",
                            receiverAddress = data.walletAddress ?: "",
                            confirmationEmail = data.confirmationEmail ?: "",
                            timeToConfirm = data.timeToConfirm ?: 0,
                            url = data.transferLink,
                            successRedirectLink = data.successRedirectLink,
                            failRedirectLink = data.failRedirectLink
                        )
                        presenter.viewState.showBottomSheet(toConfirmAction)
                    } else {
                        presenter.viewState.showToastMessage(R.string.transfer_sendinginfo, null)
                    }
                }
            }

            is Result.Failure -> {
                val errorError = result.error

                AppUtils.withMainContext { presenter.viewState.setLoading(false) }
                // Errors added to the list are treated as handled and skip the generic server error handling
                when (errorError) {
                    is Error.Restrictions -> {
                        errorError.errors.add(errorError)
                        AppUtils.withMainContext {
                            presenter.viewState?.showInfoDialog(
                                messageText = errorError.message,
                                title = errorError.title,
                            )
                            // The same message is shown both in a dialog and as the view's error
                            // text.
                            presenter.viewState?.showErrorMessage(errorError.message)
                        }
                    }

                    is Error.IntentCommissionMismatch, is Error.IntentUsed -> {
                        errorError.errors.add(errorError)
                        AppUtils.withMainContext {
                            // The close button also calls presenter.sendOrder.
                            presenter.viewState.showInfoDialog(
                                titleRes = R.string.dialog_crypto_buy_not_valid_commission,
                                messageRes = R.string.dialog_crypto_buy_not_valid_descr,
                                negativeButtonText = R.string.common_close,
                                negativeButtonAction = { presenter.sendOrder() },
                            )
                        }
                    }

                    is Error.HasPendingOperation -> {
                        errorError.errors.add(errorError)
                        AppUtils.withMainContext {
                            // Unlike the commission case, no action is attached to the close
                            // button here.
                            presenter.viewState?.showInfoDialog(
                                titleRes = R.string.common_attention,
                                messageRes = R.string.crypto_send_has_pending_error,
                                negativeButtonText = R.string.common_close
                            )
                        }
                    }

                    else -> {
                        // Errors already in their own list are skipped; otherwise the presenter
                        // receives the whole Failure result.
                        if (!errorError.errors.contains(errorError)) {
                            presenter.handleServerError(result, null)
                        }
                    }
                }
            }

            else -> {
                AppUtils.withMainContext { presenter.viewState.setLoading(false) }
                // Unlike the Failure branch, handleServerError is called here outside the main
                // context.
                presenter.handleServerError(result, null)
            }
        }
    }
}

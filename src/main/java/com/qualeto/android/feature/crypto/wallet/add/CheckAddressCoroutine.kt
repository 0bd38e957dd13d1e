/*
 * Looks up a wallet by address through the presenter's use case and moves the screen through
 * loading, success and error states. Every view update runs inside AppUtils.withMainContext. On
 * success, the wallet and useCustomName are stored on the presenter, which shares them. NotFound
 * and UnsupportedNetwork errors are shown inline, and any other outcome shows retry and goes to
 * presenter.handleError.
 */
package com.qualeto.android.feature.crypto.wallet.add

import app.format.AppHelper
import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.core.data.entity.network.base.Error

suspend fun checkAddressCoroutine(presenter: AddWalletPresenter, address: String) {
    // Resets the screen before the request so that an error from an earlier attempt is cleared
    // while loading.
    AppUtils.withMainContext {
        presenter.viewState.setInputEnabled(true)
        presenter.viewState.setErrorVisible(false)
        presenter.viewState.setLoading(true)
    }

    // The lookup result decides the branch: Success, Failure, or any other Result type, which is
    // handled at the end.
    val result = presenter.walletUseCase.addWallet(address)
    if (result is Result.Success) {
        // set up ui with result
        presenter.useCustomName = true
        AppUtils.withMainContext {
            val wallet = result.data
            presenter.viewState.setLoading(false)
            presenter.viewState.setName(wallet.suggestedName)
            presenter.viewState.showWalletInfo(
                wallet.iconUrl,
                wallet.network,
                AppHelper.formatWithCodes(wallet.balance, wallet.currency, null, 8, 58),
                wallet.coins.joinToString()
            )
            // The wallet is stored before updateViewState runs, so that call happens after the new
            // wallet is in place.
            presenter.wallet = wallet
            presenter.viewState.setSaveEnabled(true)
            presenter.updateViewState()
        }
    }

    if(result is Result.Failure) {
        result.error.apply {
            if(this is Error.NotFound) {
                // The error marks itself as handled by joining its own errors list, and the
                // contains check below reads this mark.
                this.errors.add(this)
                AppUtils.withMainContext {
                    presenter.viewState.setLoading(false)
                    presenter.viewState.showErrorMessage(R.string.wallet_not_found)
                    // After a known error, input is disabled while the inline message is shown.
                    presenter.viewState.setInputEnabled(false)
                }
            }
            if(this is Error.UnsupportedNetwork) {
                this.errors.add(this)
                AppUtils.withMainContext {
                    presenter.viewState.setLoading(false)
                    presenter.viewState.showErrorMessage(R.string.not_supported_network)
                    presenter.viewState.setInputEnabled(false)
                }
            }
            // errors already shown above are not passed to the generic handler
            if(!result.error.errors.contains(result.error)) {
                AppUtils.withMainContext {
                    presenter.viewState.setRetryVisible(true)
                    presenter.viewState.setLoading(false)
                }
                // The call to handleError is outside withMainContext and runs after retry has been
                // made visible.
                presenter.handleError(result)
            }
        }
    }

    // Success and Failure are fully handled above, so only other Result types reach the fallback
    // below.
    if (result is Result.Failure || result is Result.Success) {
        return
    }

    AppUtils.withMainContext {
        presenter.viewState.setRetryVisible(true)
        presenter.viewState.setLoading(false)
    }
    presenter.handleError(result)
}

/*
 * Keeps the address the user entered and checks it by loading a report for it from ReportSource.
 * It then maps the outcome onto the view. setAddress only records changes and resets the screen's
 * state. onClickPrimary locks the screen and runs the lookup in scope. On success it passes the
 * returned networks to the confirmation step. NotFound and UnsupportedNetwork get their own
 * message, and other failures go to handleServerError. View calls from the coroutine are wrapped
 * in AppUtils.withMainContext.
 */
package com.qualeto.android.feature.crypto.buying.address

import com.qualeto.android.R
import app.util.AppUtils
import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.feature.crypto.buying.recent.adapter.ExternalWallet
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.crypto.result.Result
import kotlinx.coroutines.launch
import app.bridge.ReportSource

class WalletAddressPresenter(
    private val args: WalletAddressFragmentArgs,
    private val repository: ReportSource
) : BaseMvpPresenter<WalletAddressView>() {

    /**
     * Starts as "", so an empty first edit counts as no change and leaves the continue state
     * alone.
     */
    private var address: String = ""

    /** The copy button: the view confirms that the address was copied. */
    fun onCopyButtonClicked() {
        viewState.showCopiedMessage()
    }

    fun setAddress(address: String) {
        viewState.setLoading(false)
        viewState.setProgressVisible(false)
        address.let {
            // For example, setAddress("abc") twice clears the error and enables continue only the
            // first time. Both calls still reset loading and progress.
            if (this.address != address) {
                this.address = it
                viewState.showTitle(null)
                viewState.setContinueEnabled(this.address.isNotEmpty())
            }
        }
    }

    /**
     * Input is locked (loading shown) until the lookup finishes.
     */
    fun onClickPrimary() {
        viewState.setLoading(true)
        viewState.setEmptyState(true)
        scope.launch {
            // Uses whatever setAddress last stored.
            val result = repository.loadReport(address)
            if (result is Result.Error) {
                val error = result.error
                if (error is Error.NotFound) {
                    error.errors.add(error)
                    AppUtils.withMainContext { viewState.showTitle(R.string.wallet_not_available) }
                }
                if (error is Error.UnsupportedNetwork) {
                    error.errors.add(error)
                    AppUtils.withMainContext { viewState.showTitle(R.string.error_invalid_network) }
                }
                // Errors handled above are not passed to the generic handler
                if (!error.errors.contains(error)) {
                    handleServerError(result, null)
                }

            } else if (result is Result.Success) {
                (result.data as List<Network>).also { coins ->
                    AppUtils.withMainContext { viewState.showBottomSheet(ToConfirmationDirections(args.coin, ExternalWallet("", address, "", coins), args.mode)) }
                }
            } else {
                handleServerError(result, null)
            }
            // Runs after every outcome, unlocking the screen.
            AppUtils.withMainContext {
                viewState.setLoading(false)
                viewState.setEmptyState(false)
            }
        }
    }
}

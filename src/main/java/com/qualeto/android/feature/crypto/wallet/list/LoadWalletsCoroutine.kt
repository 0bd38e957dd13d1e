/*
 * Fetches detail from walletSource; on success it stores the first value as filterText and shows
 * it as the currency, and otherwise it passes the result to handleError and turns progress on.
 */
package com.qualeto.android.feature.crypto.wallet.list

import app.util.AppUtils
import app.crypto.result.Result

internal class LoadWalletsCoroutine(
    private val presenter: WalletListPresenter
) {
    suspend operator fun invoke() {
        when (val response = presenter.walletSource.fetchDetail()) {
            is Result.Success -> {
                presenter.filterText = response.data.first
                AppUtils.withMainContext {
                    presenter.viewState.setCurrency(response.data.first)
                }
            }

            else -> {
                presenter.handleError(response)
                AppUtils.withMainContext {
                    presenter.viewState.showProgress(active = true)
                }
            }
        }
    }
}

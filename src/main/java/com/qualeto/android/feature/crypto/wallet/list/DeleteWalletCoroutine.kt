/*
 * Calls searchWallets with the wallet id, marking that wallet selected while the call runs. On
 * success it removes that wallet from every category of the cached list and shows the new list
 * with a deleted toast; on failure it reports the error and clears the mark.
 */
package com.qualeto.android.feature.crypto.wallet.list

import com.qualeto.android.R
import app.util.AppUtils
import app.crypto.result.Result
import app.wallet.list.WalletCategory

internal class DeleteWalletCoroutine(
    private val presenter: WalletListPresenter,
    private val walletId: String,
    private val selectedWalletId: String,
) {
    suspend operator fun invoke() {
        presenter.markSelected(walletId)
        when (val response = presenter.preferences.searchWallets(walletId)) {
            is Result.Success -> {
                presenter.error = null
                // Categories are rebuilt rather than changed in place, and a category left empty
                // stays in the list.
                val updatedList = presenter.wallets.map { category ->
                    WalletCategory(
                        categoryName = category.categoryName,
                        wallets = ArrayList(category.wallets.filterNot { it.id == walletId }),
                    )
                }
                presenter.wallets = updatedList
                AppUtils.withMainContext {
                    // Selection is cleared only when args.currentName equals selectedWalletId.
                    if (presenter.args.currentName == selectedWalletId) {
                        presenter.viewState.clearSelection()
                    }
                    presenter.viewState.showWallets(updatedList)
                    presenter.viewState.showToastMessage(R.string.screen_wallet_list_wallet_deleted, null)
                }
            }

            else -> {
                presenter.error = null
                presenter.handleServerError(response, null)
                presenter.markSelected(null)
            }
        }
    }
}

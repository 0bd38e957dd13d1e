/*
 * Switches the presenter to the currency named by a selector item, then reloads through
 * LoadWalletsCoroutine; on failure it calls handleServerError and leaves filterText unchanged.
 */
package com.qualeto.android.feature.crypto.wallet.list

import app.util.AppUtils
import kotlinx.coroutines.launch
import app.crypto.result.Result
import app.ui.levels.ItemModel

internal class ChangeCurrencyCoroutine(
    private val presenter: WalletListPresenter,
    private val item: ItemModel,
) {
    suspend operator fun invoke() {
        // Picking the currency that is already active returns at once, with no request.
        if (presenter.filterText == item.title) return
        when (val response = presenter.walletUpdater.loadOperation(item.title)) {
            is Result.Success -> {
                presenter.filterText = item.title
                AppUtils.withMainContext {
                    presenter.scope.launch {
                        LoadWalletsCoroutine(presenter)()
                    }
                }
            }

            else -> {
                presenter.handleServerError(response, null)
            }
        }
    }
}

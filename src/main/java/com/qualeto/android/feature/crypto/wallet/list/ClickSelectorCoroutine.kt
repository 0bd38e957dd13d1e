/*
 * Loads the available operations and, on success, shows them on the main context as selector
 * items, marking the one whose code equals the current filterText; any other result goes to
 * handleServerError.
 */
package com.qualeto.android.feature.crypto.wallet.list

import app.util.AppUtils
import app.crypto.result.Result
import app.ui.levels.ItemModel

internal class ClickSelectorCoroutine(
    private val presenter: WalletListPresenter
) {
    suspend operator fun invoke() {
        when (val response = presenter.walletUseCase.loadOperations()) {
            is Result.Success -> AppUtils.withMainContext {
                presenter.viewState.showSelector(
                    items = response.data.map {
                        // Each operation becomes one item; a null icon or symbol becomes an empty
                        // string.
                        return@map ItemModel(
                            title = it.code,
                            description = it.name,
                            subtitle = it.icon.orEmpty(),
                            imageUrl = it.symbol.orEmpty(),
                            enabled = it.code == presenter.filterText
                        )
                    }
                )
            }

            else -> {
                presenter.handleServerError(response, null)
            }
        }
    }
}

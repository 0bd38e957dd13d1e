package com.qualeto.android.feature.selection.ui.fragment

import app.crypto.result.Result

/** Загружает данные и, если результат не [Result.Success2], передаёт его презентеру и обновляет экран. */
class AccountSelectionLoadFormsCollector(private val presenter: AccountSelectionPresenter) {

    suspend fun load() {
        // Success2 needs no action here; every other result reaches handleError before
        // showLoading.
        when (val result = presenter.mbDependency.value.getAccounts()) {
            is Result.Success2 -> {}
            else -> {
                presenter.handleError(result)
                presenter.viewState.showLoading()
            }
        }
    }
}

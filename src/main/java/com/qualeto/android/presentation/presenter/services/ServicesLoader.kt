/*
 * Loads services via the presenter's repository; on failure it reports the error, then sets the
 * empty state from the last cached list.
 */
package com.qualeto.android.presentation.presenter.services

import app.util.AppUtils
import app.crypto.result.Result

internal class ServicesLoader(private val presenter: ServicesPresenter) {
    suspend fun load() {
        val result = presenter
            .servicesRepository
            .getServices()
        // A successful load needs no further handling here
        if (result is Result.Success) return
        presenter.handleError(result)

        // Runs view calls on main context; a null or empty cache shows the empty state.
        AppUtils.withMainContext {
            if (presenter.servicesRepository.servicesFlow.replayCache.lastOrNull().isNullOrEmpty()) {
                presenter.viewState.showEmptyState(true)
            } else {
                presenter.viewState.hideEmptyMessage()
            }
        }
    }
}

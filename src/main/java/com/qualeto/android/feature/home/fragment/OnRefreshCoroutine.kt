/*
 * Refreshes the home screen by resolving the default account, then fetching client events and
 * client details, and reporting each failure to the presenter without stopping. Progress and
 * content are hidden at the end in every case.
 */
package com.qualeto.android.feature.home.fragment

import app.util.AppUtils
import app.crypto.result.Result

class OnRefreshCoroutine(private val presenter: HomePresenter) {
    suspend operator fun invoke() {
        val u = presenter.dataRepository.resolveDefaultAccount()
        if (u !is Result.Success) presenter.handleError(u)
        val ef = presenter.clientEventSource.clientEvents()
        if (ef !is Result.Success) presenter.handleError(ef)
        val cm = presenter.cacheRepository.fetchClientDetails()
        if (cm !is Result.Success) presenter.handleError(cm)
        // Client details do not gate this branch: only the account and events results must both
        // succeed.
        if (u is Result.Success && ef is Result.Success) {
            AppUtils.withMainContext { (presenter.getViewState() as? HomeView)?.setFilterEnabled(false) }
            if (presenter.hasPendingNotice) presenter.refreshData(false)
        }
        // Runs on every path, so progress indicators are cleared even after errors.
        AppUtils.withMainContext {
            (presenter.getViewState() as? HomeView)?.hideContent()
            (presenter.getViewState() as? HomeView)?.hideProgress()
            (presenter.getViewState() as? HomeView)?.hideProgress5()
        }
    }
}

/*
 * Reloads the accounting-type services, passes the resulting error state to the presenter's
 * handler, then hides the loading indicator inside the main context.
 */
package com.qualeto.android.presentation.presenter.services.accounting.active

import app.util.AppUtils
import com.qualeto.android.domain.entity.services.Service

class RefreshTask(
    private val presenter: ForTodayPresenter,
) {

    suspend fun run() {
        val errorState = presenter.activeAccountsInteractor.loadServicesOfType(Service.Type.ACCOUNTING)
        presenter.handleError(errorState)
        // The loading indicator is hidden after handleError returns, whatever the error state was.
        AppUtils.withMainContext {
            RefreshViewUpdate(presenter).run()
        }
    }

    class RefreshViewUpdate(
        private val presenter: ForTodayPresenter,
    ) {

        fun run() {
            presenter.viewState.hideLoading8()
        }
    }
}

/*
 * Reloads accounting services, passes the result to handleError, then hides the loading indicator
 * on the main thread.
 */
package com.qualeto.android.presentation.presenter.services.accounting.active

import app.util.AppUtils
import com.qualeto.android.domain.entity.services.Service

internal suspend fun PaidPresenter.refresh() {
    var serviceResult = activeAccountsInteractor.loadServicesOfType(Service.Type.ACCOUNTING)
    handleError(serviceResult)
    AppUtils.withMainContext {
        viewState.hideLoading()
    }
}

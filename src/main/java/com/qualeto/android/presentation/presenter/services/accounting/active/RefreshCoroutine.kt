package com.qualeto.android.presentation.presenter.services.accounting.active

import app.util.UiHelpers
import com.qualeto.android.domain.entity.services.Service

internal suspend fun PaidPresenter.refresh() {
    var serviceResult = activeAccountsInteractor.loadServicesOfType(Service.Type.ACCOUNTING)
    // Loading is hidden after the error check, whatever the load result.
    handleError(serviceResult)
    UiHelpers.withMainContext {
        viewState.hideLoading()
    }
}

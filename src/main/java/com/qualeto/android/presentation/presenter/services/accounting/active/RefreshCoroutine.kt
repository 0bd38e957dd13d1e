package com.qualeto.android.presentation.presenter.services.accounting.active

import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.android.domain.entity.services.Service

internal suspend fun PaidPresenter.refresh() {
    var serviceResult = activeAccountsInteractor.loadServicesOfType(Service.Type.ACCOUNTING)
    // Loading is hidden after the error check, whatever the load result.
    handleError(serviceResult)
    z_2.o {
        viewState.hideLoading()
    }
}

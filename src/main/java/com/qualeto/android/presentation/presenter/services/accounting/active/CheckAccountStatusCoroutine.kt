package com.qualeto.android.presentation.presenter.services.accounting.active

/**
 * Null emissions are skipped, so the view keeps whatever it last showed.
 */
internal suspend fun PaidPresenter.checkAccountStatus() {
    accountingInteractor.getServiceDataFlow().collect { serviceData ->
        if (serviceData != null) {
            paidStatus(serviceData, this)
        }
    }
}

/*
 * Forwards each service-data emission, null included, to paidStatus, which renders the paid
 * screen.
 */
package com.qualeto.android.presentation.presenter.services.accounting.active

internal suspend fun PaidPresenter.getPaid() {
    accountingInteractor.getServiceDataFlow().collect { serviceData ->
        paidStatus(serviceData, this)
    }
}

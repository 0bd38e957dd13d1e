package com.qualeto.android.presentation.presenter.services.accounting.active

import app.util.AppUtils

/**
 * Null emissions are skipped, so the view keeps whatever it last showed.
 */
internal suspend fun PaidPresenter.checkAccountStatus() {
    accountingInteractor.getServiceDataFlow().collect { serviceData ->
        // The opened flag (as ForTodayPresenter's CheckAccountStatusCollector); getPaid shows the amounts.
        if (serviceData != null) {
            AppUtils.withMainContext { PaidStatusUpdate(serviceData, this@checkAccountStatus).run() }
        }
    }
}

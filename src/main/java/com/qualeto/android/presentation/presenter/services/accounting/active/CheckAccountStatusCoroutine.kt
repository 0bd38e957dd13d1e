package com.qualeto.android.presentation.presenter.services.accounting.active

import com.google.android.gms.internal.mlkit_common.z_2

/**
 * Null emissions are skipped, so the view keeps whatever it last showed.
 */
internal suspend fun PaidPresenter.checkAccountStatus() {
    accountingInteractor.getServiceDataFlow().collect { serviceData ->
        // The opened flag (as ForTodayPresenter's CheckAccountStatusCollector); getPaid shows the amounts.
        if (serviceData != null) {
            z_2.o { PaidStatusUpdate(serviceData, this@checkAccountStatus).run() }
        }
    }
}

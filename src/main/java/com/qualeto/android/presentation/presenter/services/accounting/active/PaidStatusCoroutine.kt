/*
 * Chooses what the paid screen shows from the service status: opened starts fee loading in the
 * presenter scope and shows the amount, in-process or missing shows zero, the empty state and no
 * operations, and any other status changes nothing.
 */
package com.qualeto.android.presentation.presenter.services.accounting.active

import kotlinx.coroutines.launch
import app.util.AppUtils
import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData

internal suspend fun paidStatus(serviceData: AccountingServiceData?, presenter: PaidPresenter) {
    AppUtils.withMainContext {
        when {
            serviceData?.status == AccountingServiceData.Status.OPENED -> {
                // Launched, not awaited, so the amount shows without waiting for fees.
                presenter.scope.launch { presenter.loadFees() }
                AppUtils.withMainContext {
                    presenter.viewState.showPaidAmount(serviceData?.details?.amount, "RUB")
                }
            }
            serviceData?.status == AccountingServiceData.Status.IN_PROCESS || serviceData == null -> {
                AppUtils.withMainContext {
                    presenter.viewState.showPaidAmount(0.0, "RUB")
                    presenter.viewState.showEmptyState()
                    presenter.viewState?.showOperations(null)
                }
            }
            else -> Unit
        }
    }
}

/*
 * Shows the digital currency balance through the presenter, using a CyneNix service from the
 * current services snapshot when there is one and otherwise loading services of the digital
 * currency type; a failed load goes to the presenter's server error handler.
 */
package com.qualeto.android.feature.home.fragment

import app.util.AppUtils
import com.qualeto.android.domain.entity.services.Service
import app.crypto.result.Result

class OnCryptoHubCoroutine(private val presenter: HomePresenter) {
    suspend operator fun invoke() {
        // Prefer the already known digital currency service, otherwise load it.
        val cyneNix = presenter.notificationSource.getServicesFlow().currentServices().firstOrNull()
            ?.filterIsInstance<Service.CyneNixService>()?.firstOrNull()
        // The value is null when there is no snapshot or the snapshot holds no CyneNix service.
        if (cyneNix != null) {
            AppUtils.withMainContext { presenter.showBalance(cyneNix.enabled, cyneNix.serviceData) }
        } else {
            val cur = presenter.notificationSource.loadServicesOfType(Service.Type.DIGITAL_CURRENCY)
            if (cur is Result.Success) {
                val service = cur.data as Service
                AppUtils.withMainContext { presenter.showBalance(service.enabled, (service as Service.CyneNixService).serviceData) }
            } else {
                presenter.handleServerError(cur, null)
            }
        }
    }
}

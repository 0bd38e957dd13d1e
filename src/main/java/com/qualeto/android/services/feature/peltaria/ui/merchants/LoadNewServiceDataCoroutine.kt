/*
 * Loads PELTARIA services through the presenter's merchants repository. A Success2 result hides
 * the content and shows the empty state on the main context; any other result goes to the
 * presenter's error handler.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants

import app.util.AppUtils
import com.qualeto.android.domain.entity.services.Service
import app.crypto.result.Result

class LoadNewServiceDataCoroutine(private val presenter: MerchantsPresenter) {
    suspend fun run() {
        when (val servicesResult = presenter.merchantsRepository.loadServicesOfType(Service.Type.PELTARIA)) {
            is Result.Success2<*> -> {
                AppUtils.withMainContext {
                    presenter.viewState.hideContent()
                    presenter.viewState.showEmptyState()
                }
            }
            else -> {
                presenter.handleError(servicesResult)
            }
        }
    }
}

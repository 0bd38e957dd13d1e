/*
 * Collects the employee store. For each emission it takes the first service's data and, on the
 * main context, sets the loading flag and shows that service's merchants.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants

import app.util.AppUtils

class UpdateListCoroutine(private val presenter: MerchantsPresenter) {
    suspend fun run() {
        presenter.accountsRepository.getEmployeeStore().collect { services ->
            val peltariaService = services.firstOrNull()
            val serviceData = peltariaService?.serviceData
            AppUtils.withMainContext {
                // Loading is true only when merchantCreationForbidden is false. A missing service
                // or missing data gives false and an empty merchant list.
                presenter.viewState.setLoading(!(serviceData?.merchantCreationForbidden ?: true))
                presenter.viewState.showMerchants(serviceData?.merchants ?: ArrayList())
            }
        }
    }
}

/*
 * Collects service lists from the repository's employee store and, on each emission, records the
 * first service's merchant count on the presenter and shows those merchants on the main context.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.employee

import app.util.AppUtils
import com.qualeto.android.domain.entity.services.Service
import kotlinx.coroutines.flow.FlowCollector

class CollectMerchantsJob(private val presenter: EmployeePresenter) {

    suspend fun run() {
        presenter.repository.getEmployeeStore()
            .collect(MerchantCollector(presenter))
    }

    class MerchantCollector(private val presenter: EmployeePresenter) : FlowCollector<List<Service.PeltariaService>> {

        override suspend fun emit(value: List<Service.PeltariaService>) {

            // An empty list, or a first service with no service data or merchants, skips both
            // updates.
            value.firstOrNull()?.serviceData?.merchants?.let { merchants ->
                presenter.currentIndex = merchants.size
                AppUtils.withMainContext { MerchantListUpdate(presenter, merchants).run() }
            }
        }
    }
}

/*
 * Takes the merchants of the first service in each emitted list. When they differ from the
 * presenter's current merchants, it stores them, shows them and reloads employees on the main
 * thread. Lists without a service, service data or merchants are ignored.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees

import app.util.AppUtils
import com.qualeto.android.domain.entity.services.Service
import kotlinx.coroutines.flow.FlowCollector

class MerchantCollector(
  private val presenter: EmployeesPresenter,
) : FlowCollector<List<Service.PeltariaService>> {
  override suspend fun emit(value: List<Service.PeltariaService>) {
    val peltariaService = value.firstOrNull()
      ?: return
    val serviceData = peltariaService.serviceData
      ?: return
    val merchants = serviceData.merchants
      ?: return
    // Equal lists skip the update, so a repeated emission of the same merchants triggers no
    // reload.
    if (presenter.merchants != merchants) {
      presenter.merchants = merchants
      AppUtils.withMainContext {
        presenter.viewState.showMerchants(presenter.merchants)
        presenter.loadEmployees()
      }
    }
  }
}

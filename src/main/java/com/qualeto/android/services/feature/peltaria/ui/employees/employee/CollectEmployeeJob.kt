package com.qualeto.android.services.feature.peltaria.ui.employees.employee

import app.util.AppUtils
import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.DashboardItem

/*
  Ao receber um employee da store verifico se o ID dele é compatível comigo e atualizo então
 */
class CollectEmployeeJob(private val presenter: EmployeePresenter) {

    suspend fun run() {
        presenter.repository.getLinkStore().collect(EmployeeCollector(presenter))
    }

    class EmployeeCollector(private val presenter: EmployeePresenter) : FlowCollector<DashboardItem.PeltariaEmployee> {

        override suspend fun emit(value: DashboardItem.PeltariaEmployee) {
            // Items with no employee, or with another employee's id, are ignored.
            value.employee?.let {
                if (presenter.employee.id == it.id) {
                    // Replaced before the refresh so that loadData sees the updated employee.
                    presenter.employee = it
                    AppUtils.withMainContext { CollectEmployeeRefresh(presenter).run() }
                }
            }
        }
    }
}

/*
 * Merges each emitted employee into the presenter's mutable employee list, then maps the whole
 * list through Employee::copy and passes the result to page creation, so every emission rebuilds
 * all pages.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees

import com.qualeto.android.domain.entity.services.peltaria.Employee
import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.DashboardItem.PeltariaEmployee

class EmployeeCollector(
  private val presenter: EmployeesPresenter,
) : FlowCollector<PeltariaEmployee> {
  override suspend fun emit(value: PeltariaEmployee) {
    val collectedEmployee = value.employee
    // Emissions that arrive before the presenter holds a list are dropped, not buffered.
    val currentEmployees = presenter.employees
      ?: return
    // Replace the employee with the same id, or append it when it is new.
    val existingIndex = currentEmployees.indexOfFirst { it.id == collectedEmployee.id }
    if (existingIndex >= 0) {
      currentEmployees[existingIndex] = collectedEmployee
    } else {
      currentEmployees += collectedEmployee
    }

    val pagesSource = currentEmployees.map(Employee::copy)
    presenter.pageCreation(pagesSource)
  }
}

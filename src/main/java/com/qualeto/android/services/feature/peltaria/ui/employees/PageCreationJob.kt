package com.qualeto.android.services.feature.peltaria.ui.employees

import employees.EmployeesPage

/**
 * With merchants [a, b, c] and merchantId matching c, retryCount becomes 3.
 */
internal fun EmployeesPresenter.applyPages(pages: List<EmployeesPage>) {
  // Position of the selected merchant, shifted by one; 0 when it is not found.
  retryCount = (merchants?.indexOfFirst { it.id == merchantId } ?: -1) + 1
  viewState.setLoading(false)
  viewState.showPages(pages)
  viewState.onPagesShown()
}

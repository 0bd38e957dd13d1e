/*
 * Streams the repository's link store into an EmployeeCollector for this presenter; suspends while
 * collecting.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees

internal suspend fun EmployeesPresenter.collectEmployee() {
  peltariaRepository.getLinkStore().collect(EmployeeCollector(this))
}

/*
 * Streams the repository's employee store into a MerchantCollector for this presenter; suspends
 * while collecting.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees

internal suspend fun EmployeesPresenter.collectMerchant() {
  peltariaRepository.getEmployeeStore().collect(MerchantCollector(this))
}

/*
 * Reloads the presenter's data by delegating to its loadData method.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.employee

class CollectEmployeeRefresh(private val presenter: EmployeePresenter) {

    suspend fun run() {
        presenter.loadData()
    }
}

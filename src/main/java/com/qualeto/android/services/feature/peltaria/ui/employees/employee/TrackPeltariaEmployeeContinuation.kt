/*
 * Records an EDIT tracking event for the presenter's current employee, passing the merchant count
 * from the repository's service data, or 0 when any link in that chain is null.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.employee

import com.qualeto.android.core.analytics.PeltariaEmployeeState

internal class TrackPeltariaEmployeeContinuation(private val presenter: EmployeePresenter) {
    suspend fun track() {
        val count = presenter.repository.getService()?.serviceData?.merchants?.size ?: 0
        presenter.resultHandler.trackPeltariaEmployee(PeltariaEmployeeState.EDIT, presenter.employee, count)
    }
}

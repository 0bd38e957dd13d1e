/*
 * Defines the view contract for the employee editor screen. The interface-level AddToEndSingle
 * strategy makes Moxy keep only the latest call of each method and replay it when a view
 * re-attaches.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.employee

import com.qualeto.android.domain.entity.services.peltaria.Employee
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface EmployeeView : BaseMvpView {

    fun setProgressVisible(visible: Boolean)

    fun showMerchants(merchants: List<Merchant>)

    fun showEmployee(employee: Employee)

    fun setSaveButtonEnabled(isEnabled: Boolean)

    /**
     * OneExecution overrides that default, so these calls run once and are not replayed on
     * re-attach.
     */
    @OneExecution
    fun setLoading(isLoading: Boolean)

    @OneExecution
    fun showEmployeeDetailsLoaded()

    @OneExecution
    fun fillEmployeeForm(name: String, phone: String?, position: String?, isRefundAllowed: Boolean)

    @OneExecution
    fun showEmployeeUpdated(updatedEmployee: Employee)

    @OneExecution
    fun showSaveSuccess()

    @OneExecution
    fun showCannotEmployeeYourselfError()

    @OneExecution
    fun showMerchantNotFoundError()
}

/*
 * Declares the commands the presenter sends to the screen for adding an employee. Through Moxy,
 * AddToEndSingle by default keeps only the latest call of each command to replay on a reattached
 * view.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.adding

import app.model.service.EmployeeData
import com.qualeto.android.domain.entity.services.peltaria.Employee
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface AddingEmployeeView : BaseMvpView {

    fun setLoading(isLoading: Boolean)

    fun setButtonEnabled(isEnable: Boolean)

    fun showTitle(id: Int)

    fun showMerchants(list: List<Merchant>)

    /**
     * Commands marked OneExecution run once and are not replayed, so results, errors, closing and
     * opening the phonebook are not shown again after reattachment.
     */
    @OneExecution
    fun showEmployeeAdded(employee: Employee)

    @OneExecution
    fun showRequestError(data: EmployeeData)

    @OneExecution
    fun showCannotAddSelf()

    @OneExecution
    override fun closeScreen()

    @OneExecution
    fun showMerchantNotFound()

    @OneExecution
    fun openPhonebook()
}

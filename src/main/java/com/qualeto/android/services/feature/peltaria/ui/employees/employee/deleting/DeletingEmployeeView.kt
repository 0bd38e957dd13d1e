/*
 * Commands the presenter sends to the deleting screen. AddToEndSingle keeps the latest call of
 * each command for replay on reattach, while OneExecution commands run once.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.employee.deleting

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface DeletingEmployeeView : BaseMvpView {
    fun showDescription(description: String)
    fun setProgressVisible(isVisible: Boolean)

    @OneExecution
    fun navigateBack()

    @OneExecution
    fun showWarning(offsetRes: Int)
}

/*
 * Gives Moxy a new DeleteEmployeeViewState on each call, which queues and replays this presenter's
 * view commands.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.employee.deleting

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `DeletingEmployeePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        DeleteEmployeeViewState()
}

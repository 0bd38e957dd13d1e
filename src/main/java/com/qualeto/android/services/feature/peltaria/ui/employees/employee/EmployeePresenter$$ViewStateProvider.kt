/*
 * Gives Moxy an EmployeeViewStateImpl as the view state of EmployeePresenter.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.employee

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `EmployeePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = EmployeeViewStateImpl()

}

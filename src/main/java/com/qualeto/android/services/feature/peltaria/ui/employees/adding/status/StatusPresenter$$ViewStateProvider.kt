/*
 * Gives Moxy EmployeeAddingStatusViewState as the view state that holds StatusPresenter's
 * commands.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.adding.status

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `StatusPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return EmployeeAddingStatusViewState()
    }
}

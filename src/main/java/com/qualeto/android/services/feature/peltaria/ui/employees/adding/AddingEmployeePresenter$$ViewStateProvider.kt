package com.qualeto.android.services.feature.peltaria.ui.employees.adding

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Moxy's view state lookup for AddingEmployeePresenter: its AddingEmployeeViewState. */
class `AddingEmployeePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AddingEmployeeViewState()
}

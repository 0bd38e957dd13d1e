package com.qualeto.android.services.feature.peltaria.ui.employees

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Named per Moxy's Presenter$$ViewStateProvider convention. Every call returns a new
 * DocumentController.
 */
class `EmployeesPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return DocumentController()
    }
}

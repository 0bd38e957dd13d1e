/*
 * Gives Moxy a new BusinessAccountManagementViewState each time it asks for the view state of
 * BusinessAccountManagementPresenter.
 */
package com.qualeto.android.presentation.presenter.business_account.management

import com.qualeto.android.presentation.view.business_account.management.BusinessAccountManagementViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `BusinessAccountManagementPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return BusinessAccountManagementViewState()
    }
}

/*
 * Moxy finds this provider by the presenter's class name plus $$ViewStateProvider and calls
 * getViewState to get the view state for that presenter.
 */
package com.qualeto.android.presentation.presenter.home.operation_details

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import com.qualeto.android.presentation.view.home.operation_details.OperationDetailsViewState

/**
 * Supplies Moxy with OperationDetailsViewState, the view state of OperationDetailsPresenter.
 */
class `OperationDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A new instance on each call, so no two callers share queued commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return OperationDetailsViewState()
    }
}

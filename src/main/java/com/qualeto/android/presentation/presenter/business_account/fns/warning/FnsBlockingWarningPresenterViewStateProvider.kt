/*
 * Each getViewState call builds a new WarningViewState, so no two callers share one instance; Moxy
 * finds this provider by the presenter's name plus $$ViewStateProvider.
 */
package com.qualeto.android.presentation.presenter.business_account.fns.warning

import com.qualeto.android.presentation.view.business_account.fns.warning.WarningViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Moxy's view state of FnsBlockingWarningPresenter. */
class `FnsBlockingWarningPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = WarningViewState()
}

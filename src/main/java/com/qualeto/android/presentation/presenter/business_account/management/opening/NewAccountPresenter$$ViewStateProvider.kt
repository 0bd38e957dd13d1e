/*
 * Gives Moxy the view state for NewAccountPresenter: each call to getViewState builds a new
 * BusinessAccountOpeningViewState, which holds the commands sent to AccountOpeningView.
 */
package com.qualeto.android.presentation.presenter.business_account.management.opening

import com.qualeto.android.presentation.view.business_account.management.opening.BusinessAccountOpeningViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `NewAccountPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return BusinessAccountOpeningViewState()
    }

}

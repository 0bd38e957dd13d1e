package com.qualeto.android.ui.fragment.payment.barcode.error

import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.ViewStateProvider

/**
 * Gives Moxy an ErrorViewState (the view state of AccountIsAbsentView) for this presenter.
 */
class `AccountIsAbsentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ErrorViewState()
    }
}

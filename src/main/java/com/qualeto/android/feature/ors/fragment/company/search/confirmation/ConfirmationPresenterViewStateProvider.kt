/*
 * Gives Moxy a fresh ConfirmationViewState to use as the view state of ConfirmationPresenter.
 */
package com.qualeto.android.feature.ors.fragment.company.search.confirmation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ConfirmationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        ConfirmationViewState()
}

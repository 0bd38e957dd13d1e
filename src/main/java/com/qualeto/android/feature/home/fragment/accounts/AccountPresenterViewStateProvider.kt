/*
 * Hands Moxy a new AccountsViewState each time AccountPresenter's view state is requested.
 */
package com.qualeto.android.feature.home.fragment.accounts

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AccountPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return AccountsViewState()
    }
}

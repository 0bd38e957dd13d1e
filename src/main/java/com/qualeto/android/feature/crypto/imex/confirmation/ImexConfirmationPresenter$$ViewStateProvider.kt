/*
 * Gives Moxy the ConfirmationViewState that sits between ImexConfirmationPresenter and its view.
 */
package com.qualeto.android.feature.crypto.imex.confirmation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ImexConfirmationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ConfirmationViewState()
}

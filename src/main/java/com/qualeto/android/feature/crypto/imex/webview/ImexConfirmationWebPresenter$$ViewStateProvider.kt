/*
 * Supplies the presenter's Moxy view state; each call returns a new ImexWebViewState.
 */
package com.qualeto.android.feature.crypto.imex.webview

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ImexConfirmationWebPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ImexWebViewState()
    }
}

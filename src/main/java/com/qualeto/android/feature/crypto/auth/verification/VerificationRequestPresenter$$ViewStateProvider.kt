/*
 * Gives Moxy a new VerificationRequestViewState, through which this presenter's viewState commands
 * reach the view.
 */
package com.qualeto.android.feature.crypto.auth.verification

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

internal open class `VerificationRequestPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return VerificationRequestViewState()
    }
}

/*
 * Hands Moxy a new ConfirmViewState each time it asks for this presenter's view state.
 */
package com.qualeto.android.feature.crypto.buying.confirm

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ConfirmOperationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {

        return ConfirmViewState()
    }


}

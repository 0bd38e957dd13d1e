/*
 * Gives Moxy this presenter's view state by building a new KycVerificationViewState on every
 * getViewState call.
 */
package com.qualeto.android.feature.kyc.verification

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `VerificationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return KycVerificationViewState()
    }
}

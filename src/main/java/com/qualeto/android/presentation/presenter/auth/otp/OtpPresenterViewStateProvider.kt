/*
 * Supplies Moxy with OtpPresenter's view state: every getViewState call returns a newly built
 * OtpViewState.
 */
package com.qualeto.android.presentation.presenter.auth.otp

import com.qualeto.android.presentation.view.auth.otp.OtpViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OtpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OtpViewState()
    }
}

package com.qualeto.android.feature.payment.signature.ui.fragment.confirmation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy gets this presenter's view state, a ConfirmationViewState, from here.
 */
open class `OtpConfirmationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ConfirmationViewState()
}

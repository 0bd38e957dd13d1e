/*
 * Gives Moxy a new RequisitesConfirmationViewState whenever OtpConfirmationPresenter needs a view
 * state.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.confirmation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `OtpConfirmationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return RequisitesConfirmationViewState()
    }

}

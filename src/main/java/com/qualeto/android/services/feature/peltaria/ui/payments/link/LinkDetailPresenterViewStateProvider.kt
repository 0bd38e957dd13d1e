package com.qualeto.android.services.feature.peltaria.ui.payments.link

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this for a fresh PaymentLinkViewState for each presenter.
 */
class `LinkDetailPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return PaymentLinkViewState()
    }
}

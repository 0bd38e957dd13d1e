package com.qualeto.android.services.feature.peltaria.ui.merchants

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by its class name.
open class `MerchantsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new view state.
     */
    override fun getViewState(): MvpViewState<out MvpView> = MerchantsViewState()
}

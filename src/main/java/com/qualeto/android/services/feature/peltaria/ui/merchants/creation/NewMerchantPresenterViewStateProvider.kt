package com.qualeto.android.services.feature.peltaria.ui.merchants.creation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this for a fresh MerchantCreationViewState for each NewMerchantPresenter
 * (@InjectViewState).
 */
class `NewMerchantPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return MerchantCreationViewState()
    }
}

package com.qualeto.android.services.feature.peltaria.ui.merchants.creation.address

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this for a fresh MerchantAddressViewState for each presenter.
 */
class `AddressSelectionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return MerchantAddressViewState()
    }
}

package com.qualeto.android.services.feature.peltaria.ui.merchants.creation.mcc

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this for a fresh MccSelectionViewState for each presenter.
 */
class `MccSelectionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return MccSelectionViewState()
    }
}

package com.qualeto.android.services.feature.peltaria.ui.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this for a fresh PeltariaMainViewState for each presenter.
 */
class `PeltariaMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return PeltariaMainViewState()
    }
}

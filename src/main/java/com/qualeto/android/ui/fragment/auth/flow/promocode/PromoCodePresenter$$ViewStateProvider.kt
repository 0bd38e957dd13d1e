package com.qualeto.android.ui.fragment.auth.flow.promocode

import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Each call builds a new PromoCodeViewState for this presenter.
 */
class `PromoCodePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> = PromoCodeViewState()
}

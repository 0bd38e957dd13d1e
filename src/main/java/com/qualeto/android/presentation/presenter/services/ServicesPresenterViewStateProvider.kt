/*
 * Supplies Moxy with the view state for ServicesPresenter, building a new ExchangeView on each
 * call.
 */
package com.qualeto.android.presentation.presenter.services

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ServicesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ExchangeView()
    }
}

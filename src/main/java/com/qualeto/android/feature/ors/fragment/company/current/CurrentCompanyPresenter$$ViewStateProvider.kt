package com.qualeto.android.feature.ors.fragment.company.current

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Поставщик [MvpViewState] для [CurrentCompanyPresenter] (Moxy finds it by the presenter's name plus
 * $$ViewStateProvider; each call returns a new view state).
 */
class `CurrentCompanyPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CurrentCompanyViewState()
}

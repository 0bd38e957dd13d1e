package com.qualeto.android.presentation.presenter.business_account.card_index.service

import com.qualeto.android.presentation.view.business_account.card_index.service.ServiceChargeViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider"
internal class `ServiceChargePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ServiceChargeViewState()
}

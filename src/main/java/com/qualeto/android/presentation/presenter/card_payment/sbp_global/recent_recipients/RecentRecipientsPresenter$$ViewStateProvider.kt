package com.qualeto.android.presentation.presenter.card_payment.sbp_global.recent_recipients

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the presenter's class name plus "$$ViewStateProvider"
class `RecentRecipientsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        // Each presenter gets a new view state, which keeps the commands replayed to reattached
        // views.
        return RecentRecipientsViewState()
    }
}

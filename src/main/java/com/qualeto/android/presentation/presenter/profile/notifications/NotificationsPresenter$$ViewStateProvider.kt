package com.qualeto.android.presentation.presenter.profile.notifications

import com.qualeto.android.presentation.view.profile.notifications.NotificationsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider"
internal class `NotificationsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new NotificationsViewState, which keeps commands for views that attach
     * later.
     */
    override fun getViewState(): MvpViewState<out MvpView> = NotificationsViewState()
}

package com.qualeto.android.feature.ors.fragment.reject

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this provider by the presenter's class name.
class `RejectPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Supplies the view state that queues and replays RejectView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> = RejectFragmentViewState()
}

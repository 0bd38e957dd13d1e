/*
 * Gives Moxy a new FeedbackViewState each time a view state for FeedbackPresenter is requested.
 */
package com.qualeto.android.feature.feedback

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FeedbackPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return FeedbackViewState()
    }
}

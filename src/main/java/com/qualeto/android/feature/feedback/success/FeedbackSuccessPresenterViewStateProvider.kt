/*
 * Gives Moxy the view state for FeedbackSuccessPresenter by building a new
 * FeedbackSuccessViewState on each call.
 */
package com.qualeto.android.feature.feedback.success

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FeedbackSuccessPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = FeedbackSuccessViewState()
}

/*
 * Hands Moxy the view state for RecipientPresenter, a new RecipientViewState on each getViewState
 * call.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RecipientPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return RecipientViewState()
    }
}

/*
 * Moxy provider that hands SendingPresenter a new BudgetSendingViewState on every call.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SendingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return BudgetSendingViewState()
    }
}

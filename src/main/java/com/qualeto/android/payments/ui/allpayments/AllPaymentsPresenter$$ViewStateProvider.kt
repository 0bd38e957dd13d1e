/*
 * Gives Moxy a new AllPaymentsViewState whenever it needs a view state for AllPaymentsPresenter.
 */
package com.qualeto.android.payments.ui.allpayments

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AllPaymentsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = AllPaymentsViewState()
}

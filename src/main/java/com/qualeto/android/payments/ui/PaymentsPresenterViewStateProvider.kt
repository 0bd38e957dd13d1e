/*
 * Gives Moxy a new PaymentsViewState for PaymentsPresenter on each request.
 */
package com.qualeto.android.payments.ui

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `PaymentsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        PaymentsViewState()
}

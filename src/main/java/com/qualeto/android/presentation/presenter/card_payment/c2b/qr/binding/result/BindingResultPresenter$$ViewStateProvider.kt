/*
 * Gives Moxy a new BindingResultViewState per getViewState call.
 */
package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.binding.result

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BindingResultPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = BindingResultViewState()
}

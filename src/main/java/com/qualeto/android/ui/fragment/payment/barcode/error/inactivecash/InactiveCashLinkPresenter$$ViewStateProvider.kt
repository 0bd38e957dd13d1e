package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new InactiveCashViewState as the view state for this presenter.
 */
class `InactiveCashLinkPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return InactiveCashViewState()
    }
}

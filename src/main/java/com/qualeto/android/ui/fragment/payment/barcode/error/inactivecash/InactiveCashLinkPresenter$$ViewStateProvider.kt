package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new InactiveCashLinkViewStateImpl as the view state for this presenter.
 */
class `InactiveCashLinkPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return InactiveCashLinkViewStateImpl()
    }
}

/*
 * Returns a new PartnerInvoicesViewState on every call; Moxy uses it as the viewState that buffers
 * and replays commands to the view.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.invoices.partner

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PartnersInvoicesListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return PartnerInvoicesViewState()
    }
}

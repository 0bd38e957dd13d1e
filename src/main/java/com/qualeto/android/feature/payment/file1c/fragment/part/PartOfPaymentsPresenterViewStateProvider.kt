/*
 * Returns a new ContractsSyncCoroutine on each call. Moxy uses it as the view state that records
 * and replays PartOfPaymentsPresenter's view commands.
 */
package com.qualeto.android.feature.payment.file1c.fragment.part

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PartOfPaymentsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ContractsSyncCoroutine()
    }
}

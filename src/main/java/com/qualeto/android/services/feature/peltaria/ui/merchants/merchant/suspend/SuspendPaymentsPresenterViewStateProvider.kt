/*
 * Gives Moxy a MerchantSuspendViewState as the view state that holds SuspendPaymentsPresenter's
 * commands for its attached view.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.suspend

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

internal class `SuspendPaymentsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return MerchantSuspendViewState()
    }
}

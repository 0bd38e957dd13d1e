/*
 * Gives Moxy a new ConfirmationViewState each time the presenter's view state is requested.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.confirmation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `OtpConfirmationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ConfirmationViewState()
    }
}

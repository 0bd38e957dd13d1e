package com.qualeto.android.feature.payment.budget.ui.fragment.status

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new UinSearchProcessViewState each time it asks for this presenter's view state.
 */
open class `UinSearchProcessPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = UinSearchProcessViewState()
}

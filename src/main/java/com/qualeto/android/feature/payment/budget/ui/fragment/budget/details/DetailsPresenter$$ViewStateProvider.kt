/*
 * Gives Moxy a new DetailsViewState each time a view state is asked for DetailsPresenter.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `DetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return DetailsViewState()
    }
}

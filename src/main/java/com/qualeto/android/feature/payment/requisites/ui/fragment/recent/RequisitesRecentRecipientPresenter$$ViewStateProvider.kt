/*
 * Gives Moxy a RecentViewState as the view state for the recent-recipient presenter.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.recent

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RequisitesRecentRecipientPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RecentViewState()
}

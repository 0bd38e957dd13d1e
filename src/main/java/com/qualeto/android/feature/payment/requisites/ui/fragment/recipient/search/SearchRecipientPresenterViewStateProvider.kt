/*
 * Gives Moxy a new RecipientSearchViewState each time a view state is requested for this
 * presenter.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SearchRecipientPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * @return Moxy ViewState for given MvpPresenter
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return RecipientSearchViewState()
    }
}

/*
 * Supplies the Moxy view state for EmailConfirmationPresenter, returning a new
 * EmailConfirmationViewState on each getViewState call so view commands are buffered.
 */
package com.qualeto.android.presentation.presenter.profile.email_confirmation

import com.qualeto.android.presentation.view.profile.email_confirmation.EmailConfirmationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EmailConfirmationPresenter$$ViewStateProvider` :
        ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        EmailConfirmationViewState()
}

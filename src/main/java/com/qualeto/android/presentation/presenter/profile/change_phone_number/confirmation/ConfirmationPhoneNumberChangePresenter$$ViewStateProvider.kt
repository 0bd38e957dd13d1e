/*
 * Gives Moxy a new ConfirmationViewState on each getViewState call; that state keeps the commands
 * the confirmation presenter sends and replays them to its attached view.
 */
package com.qualeto.android.presentation.presenter.profile.change_phone_number.confirmation

import com.qualeto.android.presentation.view.profile.change_phone_number.confirmation.ConfirmationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

internal class `ConfirmationPhoneNumberChangePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        ConfirmationViewState()
}

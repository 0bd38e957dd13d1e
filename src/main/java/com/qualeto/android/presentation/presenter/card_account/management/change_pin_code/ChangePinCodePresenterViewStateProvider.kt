/*
 * Supplies the view state for ChangePinCodePresenter: each getViewState call builds a new
 * ChangePinCodeViewState, through which Moxy passes commands to the view.
 */
package com.qualeto.android.presentation.presenter.card_account.management.change_pin_code

import com.qualeto.android.presentation.view.card_account.management.change_pin_code.ChangePinCodeViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChangePinCodePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ChangePinCodeViewState()
    }

}

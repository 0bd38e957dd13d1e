/*
 * Gives Moxy a CreatePasswordViewState to use as the view state of CreatePasswordPresenter.
 */
package com.qualeto.android.presentation.presenter.auth.create_password

import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CreatePasswordPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> = CreatePasswordViewState()
}

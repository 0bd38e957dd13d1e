/*
 * Gives Moxy a new ProfileSignInViewState for the sign-in settings presenter, which queues view
 * commands and replays them through it.
 */
package com.qualeto.android.presentation.presenter.profile.sign_in

import com.qualeto.android.presentation.view.profile.sign_in.ProfileSignInViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SignInSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ProfileSignInViewState()
    }
}

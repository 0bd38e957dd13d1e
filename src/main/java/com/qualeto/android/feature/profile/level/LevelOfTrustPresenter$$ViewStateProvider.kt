/*
 * Gives Moxy a new ProfileLevelViewState each time a view state is requested for the presenter.
 */
package com.qualeto.android.feature.profile.level

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

public class `LevelOfTrustPresenter$$ViewStateProvider`() : ViewStateProvider() {
    public override fun getViewState(): MvpViewState<out MvpView> {
        return ProfileLevelViewState()
    }
}

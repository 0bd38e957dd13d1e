/*
 * Gives Moxy AddingErrorViewState as the view state that queues and replays
 * CantEmployYourselfPresenter's commands.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.adding.error

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CantEmployYourselfPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return AddingErrorViewState()
    }
}

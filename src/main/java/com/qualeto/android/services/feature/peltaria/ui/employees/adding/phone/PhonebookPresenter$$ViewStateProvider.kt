/*
 * Gives Moxy PhoneViewState as the view state that holds PhonebookPresenter's commands.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.adding.phone

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PhonebookPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return PhoneViewState()
    }
}

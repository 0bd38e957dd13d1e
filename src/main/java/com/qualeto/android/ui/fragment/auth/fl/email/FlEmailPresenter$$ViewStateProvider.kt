package com.qualeto.android.ui.fragment.auth.fl.email

import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Each call builds a new EmailViewState for this presenter.
 */
class `FlEmailPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> = EmailViewState()
}

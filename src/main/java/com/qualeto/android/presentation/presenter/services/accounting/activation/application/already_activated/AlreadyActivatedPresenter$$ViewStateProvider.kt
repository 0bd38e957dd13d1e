/*
 * Supplies Moxy with the view state for AlreadyActivatedPresenter.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.application.already_activated

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AlreadyActivatedPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Builds a new AlreadyActivatedViewState on every call rather than sharing one.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return AlreadyActivatedViewState()
    }
}

package com.qualeto.android.services.feature.peltaria.ui.payments.resume

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy calls this for a fresh ResumeViewState for each presenter.
 */
class `ResumePaymentsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ResumeViewState()
    }
}

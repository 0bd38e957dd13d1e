package com.qualeto.android.feature.crypto.limits.documentsexamples

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name.
open class `DocumentsExamplesPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call returns a new view state, which queues commands and replays them to attached
     * views.
     */
    override fun getViewState(): MvpViewState<out MvpView> = DocumentsExamplesViewState()
}

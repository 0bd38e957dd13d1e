package com.qualeto.android.feature.common.docviewer

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy uses this to get the presenter's view state (DocViewerPresenter is annotated
 * InjectViewState); the view state of AddToEndSingleDocViewerView is ExchangeView. Every call
 * returns a new instance.
 */
open class `DocViewerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ExchangeView()
    }
}

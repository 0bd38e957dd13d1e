package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * The view state provider Moxy looks up by the presenter's name (DocumentTypePresenter$$ViewStateProvider);
 * no file of the first commit declared it, so the presenter could not be created.
 */
open class `DocumentTypePresenter$$ViewStateProvider` :
    ViewStateProvider() {
    /**
     * Moxy uses the DocumentTypeViewState returned here to hold this presenter's view commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> = DocumentTypeViewState()
}

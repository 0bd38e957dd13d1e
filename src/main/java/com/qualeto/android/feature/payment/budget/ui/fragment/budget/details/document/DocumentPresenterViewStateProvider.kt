package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * The view state provider Moxy looks up by the presenter's name (DocumentPresenter$$ViewStateProvider);
 * no file of the first commit declared it, so the presenter could not be created.
 */
open class `DocumentPresenter$$ViewStateProvider` :
    ViewStateProvider() {
    /**
     * Moxy uses the DocumentViewState returned here to hold this presenter's view commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> = DocumentViewState()
}

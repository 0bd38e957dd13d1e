/*
 * Supplies Moxy with a new DocumentViewState for the signing presenter.
 */
package com.qualeto.android.feature.ors.fragment.document

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `SigningDocumentsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DocumentViewState()
}

/*
 * Supplies Moxy with a RequisitesViewState as the view state for ByRequisitesPresenter.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ByRequisitesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = RequisitesViewState()
}

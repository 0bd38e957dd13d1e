/*
 * Tells Moxy to build an InvoiceCreationViewState for CreateInvoicePresenter, so every view
 * command passes through that view state.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `CreateInvoicePresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = InvoiceCreationViewState()
}

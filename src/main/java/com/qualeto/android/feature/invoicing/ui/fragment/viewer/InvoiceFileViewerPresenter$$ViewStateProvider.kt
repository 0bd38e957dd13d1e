/*
 * Supplies Moxy with the view state for InvoiceFileViewerPresenter; each call returns a new
 * InvoiceViewerViewState.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.viewer

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `InvoiceFileViewerPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> = InvoiceViewerViewState()
}

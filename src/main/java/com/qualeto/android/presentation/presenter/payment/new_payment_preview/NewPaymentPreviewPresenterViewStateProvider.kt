/*
 * Gives Moxy a new NewPaymentPreviewViewState whenever it needs the view state for
 * NewPaymentPreviewPresenter, found through the $$ViewStateProvider class name.
 */
package com.qualeto.android.presentation.presenter.payment.new_payment_preview

import com.qualeto.android.presentation.view.payment.new_payment_preview.NewPaymentPreviewViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `NewPaymentPreviewPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = NewPaymentPreviewViewState()
}

/*
 * Supplies the presenter's view state: each getViewState call builds a new SignPreviewViewState.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment.preview

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

internal open class `ForeignCurrencyPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SignPreviewViewState()
    }
}

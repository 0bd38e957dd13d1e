/*
 * Hands Moxy the view state for TaxPayerStatusPresenter. Each getViewState call builds a new
 * PayerStatusViewState.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.status

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TaxPayerStatusPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return PayerStatusViewState()
    }
}

/*
 * Gives Moxy a new PaymentToBeneficiaryViewState for this presenter on each getViewState call,
 * which records view commands for replay.
 */
package com.qualeto.android.presentation.presenter.payment.payment_to_beneficiary

import com.qualeto.android.presentation.view.payment.payment_to_beneficiary.PaymentToBeneficiaryViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PaymentToBeneficiaryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return PaymentToBeneficiaryViewState()
    }
}

package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.payment

import com.qualeto.android.presentation.view.card_payment.c2b.qr.payment.QrPaymentViewState
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy looks this class up by the presenter's name plus "$$ViewStateProvider".
class `PayWithQrPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> = QrPaymentViewState()
}

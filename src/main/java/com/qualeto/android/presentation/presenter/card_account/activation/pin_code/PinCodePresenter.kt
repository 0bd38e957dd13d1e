package com.qualeto.android.presentation.presenter.card_account.activation.pin_code

import com.qualeto.android.presentation.presenter.common.pin_code.BasePinCodePresenter
import com.qualeto.android.presentation.view.card_account.activation.pin_code.ActivationPinCodeView
import card.gateway.CardGateway
import moxy.InjectViewState
import org.koin.core.component.inject

@InjectViewState
class PinCodePresenter : BasePinCodePresenter<ActivationPinCodeView>() {
    val serviceResolver by inject<CardGateway>()
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // pinInput is inherited from BasePinCodePresenter and is shown once, on first attach,
        // after the base call.
        viewState.showMessage(pinInput)
    }

}

package com.qualeto.android.presentation.presenter.card_account.management.change_pin_code

import card.gateway.CardGateway
import com.qualeto.android.presentation.presenter.common.pin_code.BasePinCodePresenter
import com.qualeto.android.presentation.view.card_account.management.change_pin_code.ChangePinCodeView
import moxy.InjectViewState

@InjectViewState
class ChangePinCodePresenter(
    val changePinUseCase: CardGateway
) : BasePinCodePresenter<ChangePinCodeView>() {

    /**
     * Runs once per presenter, on first attach; later reattaches replay the Moxy view state
     * instead of calling this again.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showMessage(pinInput)
    }

}

package com.qualeto.android.presentation.presenter.card_account.management.change_pin_code

import app.changepin.checkPassword
import card.gateway.CardGateway
import kotlinx.coroutines.launch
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

    /** Set once the new PIN has been sent with the card token (checkPassword). */
    var passwordChecked = false

    fun onKeyClicked(key: String) = addDigit(key)

    fun onBackspaceClicked() = deleteLastDigit()

    /**
     * Four digits entered: a weak PIN is refused, otherwise the same PIN is asked again; once the
     * repeat matches, the PIN is set on the card.
     */
    fun onCodeEntered() {
        if (!confirmMode && pinInput.length == 4) {
            if (sequentialPinPattern.matches(pinInput)) {
                inputLocked = true
                viewState.showError()
            } else {
                confirmMode = true
                viewState.showMessage(confirmPinInput)
            }
        } else if (confirmMode && confirmPinInput.length == 4) {
            inputLocked = true
            if (pinInput == confirmPinInput) {
                scope.launch { checkPassword() }
            } else {
                viewState.clearInput()
            }
        }
    }

    /** After a refused or mismatched PIN: entry starts over. */
    fun onClear() = restart()

    fun onErrorShown() = restart()

    fun onRetry() = restart()

    fun onSuccessShown() = viewState.showContent()

    fun goBack() = viewState.closeScreen()

    private fun restart() {
        confirmMode = false
        inputLocked = false
        clearInput()
        viewState.showMessage(pinInput)
    }
}

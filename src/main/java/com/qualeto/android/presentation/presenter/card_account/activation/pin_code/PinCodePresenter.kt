/*
 * Handles two-pass PIN entry for a newly activated card on top of BasePinCodePresenter, which
 * holds pinInput, confirmPinInput, confirmMode and the digit editing. Digit and backspace calls
 * feed that input. onCodeEntered then moves from first entry to confirmation and, once the two
 * PINs match, launches checkPassword with the presenter.
 */
package com.qualeto.android.presentation.presenter.card_account.activation.pin_code

import com.qualeto.android.presentation.presenter.common.pin_code.BasePinCodePresenter
import com.qualeto.android.presentation.view.card_account.activation.pin_code.ActivationPinCodeView
import card.gateway.CardGateway
import moxy.InjectViewState
import org.koin.core.component.inject
import android.view.View
import android.widget.TextView
import app.presenter.pincode.checkPassword
import kotlinx.coroutines.launch

@InjectViewState
class PinCodePresenter : BasePinCodePresenter<ActivationPinCodeView>() {
    /**
     * Resolved lazily through Koin on first access.
     */
    val serviceResolver by inject<CardGateway>()
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showMessage(pinInput)
    }

    val isConfirmMode get() = confirmMode

    /**
     * The tapped key must be a TextView, and its label is the digit that gets added. A null or any
     * other view throws on the cast.
     */
    fun digitClick(key: View?) = addDigit((key as TextView).text.toString())

    fun onBackspace() = deleteLastDigit()

    /**
     * Four digits entered: a weak PIN is refused, otherwise the same PIN is asked again; once the
     * repeat matches, the PIN is set on the new card.
     */
    fun onCodeEntered() {
        // Acts only at exactly four digits. Shorter input in either mode falls through both
        // branches and does nothing.
        if (!confirmMode && pinInput.length == 4) {
            if (sequentialPinPattern.matches(pinInput)) {
                clearInput()
                viewState.showError()
            } else {
                confirmMode = true
                viewState.showMessage(confirmPinInput)
            }
        } else if (confirmMode && confirmPinInput.length == 4) {
            if (pinInput == confirmPinInput) {
                scope.launch { checkPassword(this@PinCodePresenter) }
            } else {
                // A mismatched repeat drops back to the first pass and clears the input, so the
                // user must enter both PINs again.
                confirmMode = false
                clearInput()
                viewState.clearInput()
            }
        }
    }
}

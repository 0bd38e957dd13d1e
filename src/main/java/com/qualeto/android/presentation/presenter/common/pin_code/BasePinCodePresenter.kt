package com.qualeto.android.presentation.presenter.common.pin_code

import pincodeview.PinCodeView

import com.qualeto.core.ui.common.presentation.BaseMvpPresenter

abstract class BasePinCodePresenter<View : PinCodeView> : BaseMvpPresenter<View>() {

    var pinInput = ""
    var confirmPinInput = ""

    var confirmMode = false
    var inputLocked = false

    // Weak PINs: repeated digits, repeated pairs, common years and digit sequences
    val sequentialPinPattern = Regex(
        "(0{4}|1{4}|2{4}|3{4}|4{4}|5{4}|6{4}|7{4}|8{4}|9{4}|(10){2}|(12){2}|(13){2}|(69){2}|2001|1004|2000|1122|0123|1234|2345|3456|4567|5678|6789|7890|0987|9876|8765|7654|6543|5432|4321|3210)"
    )

    // Matches only when no digit occurs twice
    val distinctDigitsPattern = Regex("^(?:([0-9])(?!.*\\1))*$")

    /**
     * Checks only the input that is currently active.
     */
    fun hasInput() = if (confirmMode) confirmPinInput.isNotEmpty() else pinInput.isNotEmpty()

    fun clearInput() {
        pinInput = ""
        confirmPinInput = ""
    }

    fun deleteLastDigit() {
        // Locked input ignores deletes. Deleting from an empty input still redraws the pin text.
        if (inputLocked) return

        if (!confirmMode) {
            if (pinInput.isNotEmpty()) pinInput = pinInput.dropLast(1)

            viewState.showMessage(pinInput)
        } else {
            if (confirmPinInput.isNotEmpty()) {
                confirmPinInput = confirmPinInput.dropLast(1)
            }
            viewState.showMessage(confirmPinInput)
        }
    }

    open fun addDigit(digit: String) {
        if (inputLocked) return

        // Each input is capped at 4 digits. Further digits are dropped. A digit goes to one input
        // only, even when showMessage's callback turns confirm mode on at once.
        if (pinInput.length < 4) {
            pinInput += digit
            viewState.showMessage(pinInput)
        } else if (confirmMode && confirmPinInput.length < 4) {
            confirmPinInput += digit
            viewState.showMessage(confirmPinInput)
        }
    }

    /**
     * Clears the lock so a view that attaches again can accept input.
     */
    final override fun detachView(view: View?) {
        inputLocked = false
        super.detachView(view)
    }
}

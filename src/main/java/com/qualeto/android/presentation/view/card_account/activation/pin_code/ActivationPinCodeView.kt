/*
 * Extends the card activation OTP contract with a pin-entry toggle; the call runs once and is not
 * kept for replay.
 */
package com.qualeto.android.presentation.view.card_account.activation.pin_code

import cardactivation.view.CardActivationOtpView

import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface ActivationPinCodeView : CardActivationOtpView {
    fun setPinCodeEnabled(enabled: Boolean)
}

/*
 * Extends the card activation OTP contract with a pin toggle; SkipStrategy drops the call when no
 * view is attached and never replays it.
 */
package com.qualeto.android.presentation.view.card_account.management.change_pin_code

import cardactivation.view.CardActivationOtpView

import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface ChangePinCodeView : CardActivationOtpView {
    fun setPinCodeEnabled(enabled: Boolean)
}

/*
 * Screen contract for an active card: content visibility, button state and the activated display
 * replay on reattach, and only pin-code navigation runs once.
 */
package com.qualeto.android.presentation.view.card_account.activation.active

import app.ui.view.ScreenView

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface ActiveActivationView : ScreenView {
    @OneExecution
    fun navigateToPinCode()

    fun setContentVisible(visible: Boolean)

    fun setActivateButtonEnabled(enabled: Boolean)

    fun showActivated()
}

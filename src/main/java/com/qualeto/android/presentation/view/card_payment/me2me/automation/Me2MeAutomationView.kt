/*
 * Me2Me automation view: setup, notice and toggle state are replayed from their last call, while
 * onSuccess runs only once.
 */
package com.qualeto.android.presentation.view.card_payment.me2me.automation

import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface Me2MeAutomationView : BaseMvpView {
    fun showAutomationSetup()

    fun showAutomationNotice(message: String)

    fun setAutomationEnabled(enabled: Boolean)

    @OneExecution
    fun onSuccess()
}

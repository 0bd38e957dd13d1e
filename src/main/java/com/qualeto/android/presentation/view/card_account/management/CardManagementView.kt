/*
 * Contract for the card management screen; every method except showCardStateChange keeps its
 * latest call and replays it on reattach, and that one runs once.
 */
package com.qualeto.android.presentation.view.card_account.management

import app.ui.view.ScreenView
import com.qualeto.android.domain.entity.card.CardState
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.otp.ConfirmationData

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface CardManagementView : ScreenView {
    fun showSettings()

    fun showOrderIssue()

    fun showCardReissue()

    /**
     * One-shot, so the state-change confirmation is not started again when the view is recreated.
     */
    @OneExecution
    fun showCardStateChange(
        title: String,
        state: CardState,
        confirmationData: ConfirmationData
    )

    fun showBankAccount(bankAccount: BankAccount)

    /**
     * Dialog calls use the replay strategy, so their command stays in the view state and the
     * dialog is shown again on each reattach.
     */
    fun showBlockDialog()

    fun showUnblockDialog()

    fun showUnblockScreen()

    fun setBlockEnabled(enabled: Boolean)

    fun setContentVisible(visible: Boolean)
}

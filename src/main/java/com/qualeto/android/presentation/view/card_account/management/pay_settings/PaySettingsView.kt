/*
 * Contract for pay settings: accounts, limit, design, saved, empty and screen state replay on
 * reattach, and only the settings error fires once.
 */
package com.qualeto.android.presentation.view.card_account.management.pay_settings

import app.ui.view.ScreenView

import com.qualeto.android.domain.entity.organization.BankAccount

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import payment.card.WalletDevice

@AddToEndSingle
interface PaySettingsView : ScreenView {
    fun showAccounts(data: List<WalletDevice>)

    /**
     * The limit is nullable, so the view must handle the case where no limit is given.
     */
    fun showCardLimit(limit: Int?)

    fun showDesign(designEntity: BankAccount.Design)

    fun showPaySettingsSaved()

    @OneExecution
    fun showSettingsError()

    fun showEmptyState()

    fun showSettingsScreen()
}

/*
 * Declares the screen's view commands. Under Moxy's AddToEndSingle default, only the latest
 * showAvailableAccounts call is kept and replayed to a reattached view.
 */
package com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.activation

import account.integration.AccountEntry
import com.qualeto.android.domain.entity.services.integration.Settings
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface DirectBankActivationView : BaseMvpView {
    fun showAvailableAccounts(accounts: List<AccountEntry>)

    /**
     * The command runs once and is not replayed when a view reattaches.
     */
    @OneExecution
    fun showSettings(settings: Settings?)
}

/*
 * Commands for the business account management screen. Each keeps its latest call for replay to a
 * re-attached view, except showCloseDialog, which is delivered once so the dialog does not reopen
 * after recreation.
 */
package com.qualeto.android.presentation.view.business_account.management

import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface BusinessManagementView : BaseMvpView {
    /**
     * Accepts a null title.
     */
    fun showTitle(
        title: String?
    )

    fun showAccountCount(
        accountCount: Int
    )

    fun showAccountNumber(
        accountNumber: String
    )

    fun showAccount(
        account: BankAccount
    )

    fun showEmpty()

    fun showStatus(
        status: BankAccount.BankAccountStatus
    )

    fun setLoading(
        isLoading: Boolean
    )

    fun setActionEnabled(
        isEnabled: Boolean
    )

    @OneExecution
    fun showCloseDialog()
}

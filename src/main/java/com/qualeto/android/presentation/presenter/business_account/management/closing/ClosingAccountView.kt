/*
 * Declares the commands for the account-closing screen; Moxy keeps the latest call of each command
 * for a reattached view, except the confirmation, which runs only once.
 */
package com.qualeto.android.presentation.presenter.business_account.management.closing

import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface ClosingAccountView : BaseMvpView {

    fun showProgress(show: Boolean)

    @OneExecution
    fun showConfirmation(data: ConfirmationData, phone: String)

    fun showAccountName(accountName: String?)

    fun showClosed()
}

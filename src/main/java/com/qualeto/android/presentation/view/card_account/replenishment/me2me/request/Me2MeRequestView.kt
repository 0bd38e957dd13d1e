/*
 * View contract for sending a Me2Me request, built on TransactionView; bank and recipient details
 * persist for replay, while the result, sent and retry signals run only once.
 */
package com.qualeto.android.presentation.view.card_account.replenishment.me2me.request

import app.payment.presenter.TransactionView

import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank
import com.qualeto.core.data.entity.network.base.ResultCode

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface Me2MeRequestView : TransactionView {
    /**
     * Accepts null, so the view has to handle a missing bank.
     */
    fun showBankInfo(bank: Me2MeBank?)

    fun showRecipient(
        publicUrl: String,
        shortName: String,
    )

    @OneExecution
    fun showRequestResult(
        status: ResultCode,
        bank: Me2MeBank,
        message: String,
    )

    @OneExecution
    fun showRequestSent()

    @OneExecution
    fun showRetryOption()
}

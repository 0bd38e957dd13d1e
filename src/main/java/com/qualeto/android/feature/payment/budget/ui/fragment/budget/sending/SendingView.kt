/*
 * Declares the commands the sending presenter issues to its screen: loading and enabled flags,
 * amount, payment, account, commission and summary details, and the message line.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending

import com.qualeto.android.domain.entity.common.Amount
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * With Moxy's AddToEndSingle, each command is kept in the view state, and only its latest call is
 * replayed when a view reattaches.
 */
@AddToEndSingle
interface SendingView : BaseMvpView {
    fun setLoading(loading: Boolean)

    fun setNextEnabled(enabled: Boolean)

    fun showAmount(amountObject: Amount?, comment: String?)

    fun showPaymentDetails(
        hasExpandableData: Boolean, uin: String?, kbk: String?,
        reason: String?, taxPeriod: String?, taxNumber: String?, taxDate: String?
    )

    fun showMessage(message: String?)

    fun showAccount(account: BankAccount.CardDetails?)

    fun setFieldsEnabled(enabled: Boolean)

    /**
     * OneExecution commands run once and are not replayed, so a recreated view does not show
     * success again.
     */
    @OneExecution
    fun showSuccess()

    @OneExecution
    fun showErrorMessage(messageRes: Int)

    fun setSendButtonEnabled(enabled: Boolean)

    fun setCommissionLoading(loading: Boolean)

    fun showSummary(bankName: String?, taxPayerStatus: String?, srcInn: String?, srcKpp: String?)

    fun setSaveEnabled(enabled: Boolean)

    fun showDialog(title: String?, amount: String?)

    fun showRestrictions(dstName: String?, dstInn: String?, dstKpp: String?, dstOkato: String?)

    fun setCurrencyVisible(visible: Boolean)

    /**
     * Confirm visibility is also one-shot, so it is not restored when a view is recreated.
     */
    @OneExecution
    fun setConfirmVisible(visible: Boolean)

    fun showCommissionDetails(
        dstBankName: String?, dstBic: String?, dstBankCs: String?, dstAccount: String?
    )
}

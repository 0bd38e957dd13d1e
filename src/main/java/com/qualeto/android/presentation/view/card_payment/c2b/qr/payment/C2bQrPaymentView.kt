/*
 * View contract for paying by a scanned C2b QR code, extending TransactionView. Merchant data,
 * payer account, progress steps, visibility flags and payment details keep their last call and are
 * replayed when a view reattaches. The QR status, the payment result and onSuccess run only once.
 * Many parameters are nullable, so the view must render missing fields.
 */
package com.qualeto.android.presentation.view.card_payment.c2b.qr.payment

import app.payment.presenter.TransactionView

import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.sbp.c2b.Qr

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface C2bQrPaymentView : TransactionView {
    fun showQrMerchantInfo(
        payer: String?,
        amount: String?,
        purpose: String?,
    )

    /**
     * Runs once, so a recreated view does not show the status again; qr may be null even when
     * available is passed.
     */
    @OneExecution
    fun showQrStatus(
        available: Boolean,
        qr: Qr?,
    )

    fun showPayerAccount(
        name: String?,
        previewAccount: String?,
        bankAccount: BankAccount?,
    )

    @OneExecution
    fun showQrPaymentResult(
        success: Boolean,
        qr: Qr?,
    )

    fun showQrPaymentError(message: String)

    fun setQrProgressVisible(visible: Boolean)

    /**
     * The last pair of step numbers is what a reattached view receives.
     */
    fun setProgressSteps(
        first: Int,
        second: Int,
    )

    fun setDetailsVisible(visible: Boolean)

    fun setConfirmVisible(visible: Boolean)

    fun showPaymentDetails(
        amount: String?,
        currency: String?,
        fee: String?,
        bankAccount: BankAccount?,
    )

    fun setSubmitEnabled(enabled: Boolean)

    fun showPaymentCompleted()

    @OneExecution
    fun onSuccess()
}

/*
 * Card-number payment view on top of TransactionView: card details, summary, recipient name and
 * pay-button state keep their last call for replay, while the card number error runs once.
 */
package com.qualeto.android.presentation.view.card_payment.by_card_number

import app.payment.presenter.TransactionView

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Представление для оплаты по номеру карты
 */
@AddToEndSingle
interface CardNumberPaymentView : TransactionView {
    fun showCardDetails(
        name: String,
        number: String,
        bick: String,
    )

    /**
     * Fee and total arrive as strings, so any formatting happens before the call.
     */
    fun showPaymentSummary(
        fee: String,
        total: String,
    )

    fun showRecipientName(recipientName: String)

    fun setPayButtonEnabled(enabled: Boolean)

    @OneExecution
    fun showCardNumberError()
}

/*
 * Extends TransactionView for card-to-card transfer; method-level OneExecution overrides the
 * replay default only for the data and done events, and the rest replay on reattach.
 */
package com.qualeto.android.presentation.view.card_account.replenishment.c2c

import app.payment.presenter.TransactionView

import com.qualeto.android.domain.entity.payment.a2c.PaymentSystem
import com.qualeto.android.ui.fragment.card_account.replenishment.c2c.entity.CardToCardData

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface CardToCardView : TransactionView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCardToCardData(data: CardToCardData)

    fun showPaymentSystem(paymentSystem: PaymentSystem)

    fun showCardInfo(number: String, type: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showTransferDone()

    /**
     * Errors replay on reattach, so the title and description stay shown after recreation until
     * this method is called again.
     */
    fun showTransferError(title: String, description: String)

    fun showTransferDetails()
}

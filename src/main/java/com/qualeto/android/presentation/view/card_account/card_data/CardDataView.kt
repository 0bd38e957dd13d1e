/*
 * Contract for card data: loading and card display keep their latest call for replay on reattach,
 * while opening the details screen and showing the number fire once.
 */
package com.qualeto.android.presentation.view.card_account.card_data

import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import payment.card.CardDetails2 as CardDetails

@AddToEndSingle
interface CardDataView : BaseMvpView {
    @OneExecution
    fun showCardDetailsScreen()

    fun setLoadingVisible(visible: Boolean)

    /**
     * Both arguments are nullable, so the view must render a card when details or design are
     * missing.
     */
    fun showCard(cardDetails: CardDetails?, design: BankAccount.Design?)

    @OneExecution
    fun showCardNumber(number: String)
}

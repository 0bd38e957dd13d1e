/*
 * Moxy view for recipient search, fed either found counterparties or an error message. With
 * AddToEndSingle, the latest call of each command is kept and replayed when a view reattaches.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.search

import com.qualeto.android.domain.entity.payment.requisites.CounterParty
import moxy.viewstate.strategy.alias.AddToEndSingle
import app.search.ui.SearchScreenView

@AddToEndSingle
interface SearchRecipientView : SearchScreenView {

    fun showCounterParties(counterParties: List<CounterParty>)

    fun showError(message: String)

}

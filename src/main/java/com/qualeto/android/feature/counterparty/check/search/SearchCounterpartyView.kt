/*
 * Declares the counterparty search view commands. Under AddToEndSingle, a repeated command
 * replaces its earlier copy in the Moxy view state.
 */
package com.qualeto.android.feature.counterparty.check.search

import android.os.Bundle
import app.search.ui.SearchScreenView
import counterparty.CounterPartyItem
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
internal interface SearchCounterpartyView: SearchScreenView {
    fun showCounterparties(counterparties: List<CounterPartyItem>?)
    fun openScreen(screenId: String, args: Bundle)
}

/*
 * Search-screen view extended with commands for pushing list items and setting the query text.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search

import moxy.viewstate.strategy.alias.AddToEndSingle
import app.search.ui.SearchScreenView

@AddToEndSingle
interface SearchBankView : SearchScreenView {
    fun showResults(items: List<Any>)

    fun setQueryText(query: String)
}

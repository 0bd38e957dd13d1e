/*
 * Payer search screen commands. AddToEndSingle keeps only the latest call of each command for
 * replay.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.search

import app.model2.Partner
import moxy.viewstate.strategy.alias.AddToEndSingle
import app.search.ui.SearchScreenView

@AddToEndSingle
interface SearchPayerView : SearchScreenView {
    fun showItems(items: List<Partner>)

    fun showQuery(query: String)
}

/*
 * Extends the search screen view with an address list; Moxy runs each command once and does not
 * replay it.
 */
package com.qualeto.android.feature.ors.fragment.meeting.address

import com.qualeto.android.domain.entity.ors.Address
import moxy.viewstate.strategy.alias.OneExecution
import app.search.ui.SearchScreenView

@OneExecution
interface SearchAddressView : SearchScreenView {
    fun showAddresses(addresses: List<Address>)
}

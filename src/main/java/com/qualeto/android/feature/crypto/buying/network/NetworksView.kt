/*
 * Contract for a searchable list view whose one extra call hands over the network items to
 * display.
 */
package com.qualeto.android.feature.crypto.buying.network

import moxy.viewstate.strategy.alias.AddToEndSingle
import alnotor.NetworkItem
import app.search.ui.SearchScreenView

@AddToEndSingle
interface NetworksView : SearchScreenView {
    fun showNetworks(networks: List<NetworkItem>)
}

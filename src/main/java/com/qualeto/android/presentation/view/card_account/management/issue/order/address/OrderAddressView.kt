/*
 * Contract for address search: loading and the address list replay on reattach, while the selected
 * address and postal code error fire once.
 */
package com.qualeto.android.presentation.view.card_account.management.issue.order.address

import app.order.SuggestionAddress

import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface OrderAddressView : BaseMvpView {
    fun setLoadingVisible(visible: Boolean)

    /**
     * The list may be null; cityName is passed alongside it in the same call.
     */
    fun showAddresses(addresses: List<SuggestionAddress>?, cityName: String)

    @OneExecution
    fun showSelectedAddress(address: SuggestionAddress?)

    @OneExecution
    fun showPostalCodeError(message: String?)
}

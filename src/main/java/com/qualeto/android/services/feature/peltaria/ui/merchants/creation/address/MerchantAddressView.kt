/*
 * Lists the commands the address presenter sends to its screen. Under AddToEndSingle, Moxy keeps
 * only the latest call of each command in the view state and replays it when a view reattaches.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.creation.address

import com.qualeto.core.ui.common.presentation.BaseMvpView
import app.model3.Address
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
internal interface MerchantAddressView : BaseMvpView {

    fun setItems(items: List<Address>)

    fun showEmptyPlaceholder(show: Boolean)

    fun setBtnEnabled(enabled: Boolean)

    fun showErrorView(isVisible: Boolean, isRetryVisible: Boolean)

    fun changeBtnControlsVisibility(visible: Boolean)

    fun setButtons(enabled: Boolean)

    fun selectAddress(address: Address)

    fun setCurrentAddress(address: String)
}

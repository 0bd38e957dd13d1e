/*
 * Declares the wallet screen's commands for a Moxy presenter. The interface-level AddToEndSingle
 * strategy keeps only the latest call of each command and replays it when a view attaches again.
 * The two OneExecution commands, the crypto list and loading, run once and are not replayed.
 */
package com.qualeto.android.feature.crypto.wallet.main.wallets

import com.qualeto.android.domain.entity.event.Event
import com.qualeto.core.ui.common.presentation.BaseMvpView
import app.ui.levels.ItemModel
import app.crypto.model.Header
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import app.payment.requisites.Requisites

@AddToEndSingle
interface WalletView : BaseMvpView {
    fun showCrypto(crypto: Header?)
    fun showAmount(amount: Double, currencyCode: String, currencySymbol: String)
    fun setRefreshing(value: Boolean)
    fun setEmptyVisible(value: Boolean)
    fun setButtonsEnabled(value: Boolean)
    fun setFadeVisible(value: Boolean)
    fun setProgressVisible(value: Boolean)
    fun showPaymentMethods(paymentMethods: List<Requisites>)
    fun showMessage(message: String?)

    @OneExecution
    fun showCryptoList(cryptoList: List<ItemModel>)
    fun showEvents(eventList: List<Event>)

    @OneExecution
    fun showLoading()
    fun showAddress(address: String?)
}

/*
 * Declares the commands the presenter sends to the coin selection screen; Moxy keeps each
 * command's latest call and replays it to a reattached view.
 */
package com.qualeto.android.feature.crypto.buying.coin

import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import app.search.ui.SearchScreenView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface CoinSelectionView : SearchScreenView {
    fun showSelectedCoin(coin: CoinItem)
    fun showCoins(coins: List<CoinItem>)
    /**
     * Delivered once and never replayed to a reattached view.
     */
    @OneExecution
    fun showWallets(coin: CoinItem, wallets: List<InternalWallet>, networks: List<Network>)
}

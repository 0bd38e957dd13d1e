/*
 * Moxy view contract for the wallet list screen, whose commands are replayed to a reattached view
 * according to their strategies.
 */
package com.qualeto.android.feature.crypto.wallet.list

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import app.ui.levels.ItemModel

@AddToEndSingle
interface WalletListView : BaseMvpView {

    fun setCurrency(currency: String?)

    fun showWallets(wallets: List<Any>)

    fun showProgress(active: Boolean)

    fun showEmpty(active: Boolean)

    /**
     * Runs once and is not replayed when the view is recreated.
     */
    @OneExecution
    fun clearSelection()

    @OneExecution
    fun showSelector(items: List<ItemModel>)
}

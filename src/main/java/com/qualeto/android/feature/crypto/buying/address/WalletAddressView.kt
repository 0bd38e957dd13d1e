/*
 * Declares the commands the wallet address presenter sends to its screen through Moxy. Each
 * command's latest call is kept and replayed when the view reattaches, while showCopiedMessage
 * runs once and is not replayed.
 */
package com.qualeto.android.feature.crypto.buying.address

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface WalletAddressView : BaseMvpView {

    fun setLoading(isLoading: Boolean)

    fun setContinueEnabled(enabled: Boolean)

    fun showTitle(title: Int?)

    fun showAddress(address: String)

    fun setEmptyState(isEmptyState: Boolean)

    @OneExecution
    fun showCopiedMessage()

    fun setProgressVisible(visible: Boolean)

}

/*
 * Moxy view contract for the wallet main screen; by default its calls run once and are not
 * replayed.
 */
package com.qualeto.android.feature.crypto.wallet.main

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface WalletMainView : BaseMvpView {
    fun selectTab(tabId: Int)

    /**
     * Unlike selectTab, this call stays in the view state and is replayed to a recreated view, so
     * the tabs remain hidden.
     */
    @AddToEndSingle
    fun hideSecondaryTabs()
}

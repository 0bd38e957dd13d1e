/*
 * Declares the commands the add-wallet presenter sends to its screen. Under Moxy's AddToEndSingle,
 * only the latest call of each command is kept, and it is replayed when the view reattaches.
 */
package com.qualeto.android.feature.crypto.wallet.add

import androidx.annotation.StringRes
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface AddWalletView : BaseMvpView {

    /**
     * OneExecution overrides the interface strategy, so messages and dialogs run once and are not
     * replayed.
     */
    @OneExecution
    fun showMessage(message: String)

    @OneExecution
    fun showDialog()

    fun setLoading(loading: Boolean)

    fun setSaveEnabled(isEnabled: Boolean)

    fun setInputEnabled(isEnabled: Boolean)

    fun setErrorVisible(isVisible: Boolean)

    fun showWalletInfo(iconUrl: String, network: String, balance: String, tokenList: String?)

    fun showErrorMessage(@StringRes message: Int?)

    fun setNextEnabled(isEnabled: Boolean)

    fun setRetryVisible(isVisible: Boolean)

    fun showTitle(@StringRes title: Int?)

    fun setName(name: String)
}

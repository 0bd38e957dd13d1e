/*
 * View commands for the withdrawal screen; under Moxy's class-wide AddToEndSingle strategy, the
 * latest call of each command is replayed when the view reattaches.
 */
package com.qualeto.android.feature.crypto.withdraw.external

import com.qualeto.core.ui.common.presentation.BaseMvpView
import java.io.File
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface WithdrawalView : BaseMvpView {
    fun showTransactionDetails(
        id: String?,
        amount: String,
        currency: String,
        address: String,
        network: String,
        isCreated: Boolean
    )

    fun showError(message: String)

    /**
     * OneExecution overrides that strategy, so sharing and dismissing progress fire once and are
     * never replayed.
     */
    @OneExecution
    fun shareQrCode(file: File, text: String)

    @OneExecution
    fun dismissProgress()
}

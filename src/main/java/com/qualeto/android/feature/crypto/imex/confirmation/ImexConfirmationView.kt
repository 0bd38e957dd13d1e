/*
 * Commands the confirmation presenter sends to its screen. With AddToEndSingle, the latest call of
 * each command is replayed to a re-attached view, while showError runs only once.
 */
package com.qualeto.android.feature.crypto.imex.confirmation

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface ImexConfirmationView : BaseMvpView {
    fun showInstruction(
        confirmationEmail: String,
        receiverAddress: String,
        timeToConfirmMinutes: Int
    )

    fun setSubmitEnabled(value: Boolean)
    fun setProgressVisible(visible: Boolean)

    @OneExecution
    fun showError(error: String)

    fun showFooter()
}

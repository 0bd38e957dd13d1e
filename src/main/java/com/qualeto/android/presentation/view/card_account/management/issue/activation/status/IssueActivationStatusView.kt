/*
 * Contract for activation status: progress, retry and message state replay their latest call on
 * reattach, and the confirmation event runs once.
 */
package com.qualeto.android.presentation.view.card_account.management.issue.activation.status

import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface IssueActivationStatusView : BaseMvpView {
    fun setProgressVisible(visible: Boolean)

    fun setRetryEnabled(enabled: Boolean)

    fun showStatusMessage(message: String)

    /**
     * One-shot, so a recreated view does not start confirmation a second time.
     */
    @OneExecution
    fun showStatusConfirmation(phone: String, confirmationData: ConfirmationData)
}

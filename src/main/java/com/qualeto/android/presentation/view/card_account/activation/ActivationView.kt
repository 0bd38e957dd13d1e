/*
 * Moxy contract for card activation: progress, designs, button, field and message state keep their
 * latest call per method for replay on reattach, while confirmation, the design dialog and success
 * are one-shot events.
 */
package com.qualeto.android.presentation.view.card_account.activation

import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import moxy.viewstate.strategy.alias.Skip

@AddToEndSingle
interface ActivationView : BaseMvpView {
    @OneExecution
    fun showConfirmation(confirmationData: ConfirmationData, phone: String, email: String)

    fun setProgressVisible(visible: Boolean)

    /**
     * One-shot so a recreated view does not reopen the dialog; showDesigns holds the list that is
     * replayed.
     */
    @OneExecution
    fun showDesignsDialog(data: List<BankAccount.Design>)

    fun showDesigns(data: List<BankAccount.Design>)

    @OneExecution
    fun showActivationSuccess()

    fun setButtonEnabled(enabled: Boolean)

    fun setFieldsEnabled(enabled: Boolean)

    /**
     * Skip drops the call when no view is attached, so an error code raised while detached is
     * neither queued nor replayed.
     */
    @Skip
    fun showErrorCode(errorCodeRes: Int)

    fun showMessageRes(messageRes: Int)
}

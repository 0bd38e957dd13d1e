/*
 * Contract for the reissue preview: loading, designs, button and result state replay on reattach,
 * while preview, confirmation and done events run once.
 */
package com.qualeto.android.presentation.view.card_account.management.reissue.preview

import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import moxy.viewstate.strategy.alias.Skip

@AddToEndSingle
interface ReissuePreviewView : BaseMvpView {
    fun setLoadingVisible(visible: Boolean)

    fun showDesigns(designs: List<BankAccount.Design>)

    fun setConfirmEnabled(enabled: Boolean)

    /**
     * Receives designs already sorted by the caller, separate from the replayed showDesigns list.
     */
    @OneExecution
    fun showPreview(sortedDesigns: List<BankAccount.Design>)

    @OneExecution
    fun showConfirmation(confirmationData: ConfirmationData, phone: String, email: String)

    @OneExecution
    fun showReissueDone()

    fun showReissueSuccess()

    fun showReissueError()

    /**
     * Skipped when no view is attached, so an error code raised while detached is lost.
     */
    @Skip
    fun showErrorCode(errorCodeRes: Int)
}

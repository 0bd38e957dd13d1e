/*
 * Payment-preview screen contract: recipient, amount, buttons and confirm state are kept for
 * replay, while confirmation, going back and opening the OTP step run once.
 */
package com.qualeto.android.presentation.view.payment.new_payment_preview

import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface NewPaymentPreviewView : BaseMvpView {

    @OneExecution
    fun showConfirmation(data: ConfirmationData, message: String)

    /**
     * Redeclared here so this interface's replay strategy covers it.
     */
    override fun hideProgress()

    /**
     * All three flags are set together, so one call fully describes the buttons.
     */
    fun setButtonsState(enabled: Boolean, visible: Boolean, loading: Boolean)

    fun showRecipient(recipient: String)

    fun showAmount(amount: Double, currency: String)

    @OneExecution
    fun goBack()

    @OneExecution
    fun openOtp()

    fun showError()

    fun hidePreview()

    fun setConfirmEnabled(enabled: Boolean)
}

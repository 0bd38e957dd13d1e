/*
 * Payment-to-beneficiary screen contract: form filling, loading and clearing are kept for replay,
 * while the missing-beneficiary, success and amount-error notices run once.
 */
package com.qualeto.android.presentation.view.payment.payment_to_beneficiary

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface PaymentToBeneficiaryView : BaseMvpView {

    @OneExecution
    fun showNoBeneficiary()

    @OneExecution
    fun showSuccess()

    fun showLoading()

    override fun hideLoading()

    /**
     * The details may be null.
     */
    fun fillBeneficiary(beneficiaryName: String, beneficiaryDetails: String?, beneficiaryImageId: Int)

    @OneExecution
    fun showAmountError(message: String, currency: String)

    fun clearForm()
}

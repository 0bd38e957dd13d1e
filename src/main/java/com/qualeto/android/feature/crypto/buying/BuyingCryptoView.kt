/*
 * Commands a presenter sends to the crypto buying screen. With AddToEndSingle, only each command's
 * latest call is kept and replayed when a view reattaches.
 */
package com.qualeto.android.feature.crypto.buying

import app.crypto.model.PaymentOption
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface BuyingCryptoView : BaseMvpView {

    fun showTitle(title: String)

    fun setButtonEnabled(textResId: Boolean)

    fun showErrorMessage(message: String?)

    fun showBankAccount(account: BankAccount)

    fun setVisible(isVisible: Boolean)

    fun showPartners(partners: List<PaymentOption>?)

    fun setConfirmEnabled(enable: Boolean)

    /**
     * Runs once without replay, so a recreated view does not get the amount set again.
     */
    @OneExecution
    fun showAmount(sum: Double)

    fun showFee(total: String)

    fun setLoading(isLoading: Boolean)

    fun showAddress(icon: String, address: String)

}

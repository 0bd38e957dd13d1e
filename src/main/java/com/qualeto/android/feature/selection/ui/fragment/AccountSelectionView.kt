/*
 * Declares the Moxy view contract for account selection: messages, loading, payment-form
 * categories and progress are kept for replay to a recreated view, and only the latest call of
 * each is kept.
 */
package com.qualeto.android.feature.selection.ui.fragment

import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface AccountSelectionView : BaseMvpView {

    fun showMessage(messageRes: Int)

    fun showLoading()
    fun showPaymentForms(paymentForms: List<PaymentForms.Category>)
    fun setProgressVisible(visible: Boolean)

    /**
     * Opening an account and closing the screen are delivered once and not replayed after the view
     * is recreated.
     */
    @OneExecution
    fun showAccountOpened(account: BankAccount)
    @OneExecution
    fun finishScreen()
}

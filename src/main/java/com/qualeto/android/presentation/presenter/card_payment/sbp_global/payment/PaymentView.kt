/*
 * Moxy view contract for the payment screen. Under the interface's AddToEndSingle strategy, a
 * command is kept for replay to a reattached view and any earlier call of the same method is
 * dropped. Methods marked OneExecution run once and are not replayed.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs
import com.qualeto.android.domain.entity.sbp.global.Country
import com.qualeto.android.domain.entity.sbp.global.Currency
import app.payment.PaymentItem
import com.qualeto.android.R
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface PaymentView : BaseMvpView {

    @OneExecution
    fun showPartnerAndArgs(country: Country, paymentArgs: PaymentArgs)

    @OneExecution
    fun showMessage(message: String?)

    @OneExecution
    fun hideLoading5()

    /**
     * Unannotated methods such as this one take the interface strategy, so only their latest call
     * is restored after the view reattaches.
     */
    fun showLoading()

    fun setButtonEnabled(enabled: Boolean)

    @OneExecution
    fun showConfirmation()

    /**
     * The list may be null, since callers pass presenter.items, which can be null.
     */
    fun showTabs(paymentItems: List<PaymentItem>?)

    fun showAccountName(name: String)

    fun setProgressVisible(visibility: Boolean)

    @OneExecution
    fun onSuccess()

    @OneExecution
    fun showPaymentArgs(paymentArgs: PaymentArgs)

    @OneExecution
    fun showCurrencies(currencies: List<Currency>)

    fun showSelectedItems(itemIds: List<Int>, isSelected: Boolean)

    fun setSubmitEnabled(enabled: Boolean)

    @OneExecution
    fun showPartnerInfo(country: Country, paymentArgs: PaymentArgs)

    /**
     * fromUser tells the view whether the user made the switch, and the initial loader passes
     * false.
     */
    @OneExecution
    fun showTab(index: Int, fromUser: Boolean)

    /**
     * Alert from string resources with one button (OK unless a label is given) that runs the
     * action if there is one. Shown through showInfoDialog, which every view state passes on.
     */
    fun showDialog(title: Int, message: Int, positiveLabel: Int? = null, positiveAction: (() -> Any?)? = null) =
        showInfoDialog(
            titleRes = title,
            messageRes = message,
            positiveButtonText = positiveLabel ?: R.string.ok,
            positiveButtonAction = positiveAction?.let { action -> { action(); Unit } }
        )

}

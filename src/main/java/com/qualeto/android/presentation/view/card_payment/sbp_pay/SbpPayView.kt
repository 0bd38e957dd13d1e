/*
 * Sbp payment view: bank name, outcome screens, loading and enabled state keep their last call for
 * replay, while opening the payment page or bank app and closing the screen run once.
 */
package com.qualeto.android.presentation.view.card_payment.sbp_pay

import android.net.Uri

import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface SbpPayView : BaseMvpView {
    fun showSbpBankName(bankName: String)

    @OneExecution
    fun openSbpPaymentPage(uri: Uri)

    fun showSbpSuccess()

    fun showSbpCancelled()

    fun showSbpError()

    fun setSbpPayEnabled(enabled: Boolean)

    fun showSbpLoading()

    @OneExecution
    fun openSbpBankApp()

    @OneExecution
    fun closeSbpScreen()
}

/*
 * Moxy view contract for the requisites screen. By default only the latest call of each command is
 * kept for replay, while messages and payment id events run once and are not replayed.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface ByRequisitesView : BaseMvpView {
    fun showLoading(showLoading: Boolean)
    @OneExecution
    fun showMessage(res: Int, button: Boolean)
    @OneExecution
    fun showPaymentId(paymentId: String?)
    fun showStep(status: Int)
    fun showTitle(res: Int)
}

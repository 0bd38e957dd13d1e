/*
 * View contract for the recent recipients screen. Methods declared here default to AddToEndSingle,
 * and showPaymentScreen overrides that.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.recent_recipients

import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ui.base.ScreenView

@AddToEndSingle
interface RecentRecipientsView : ScreenView {
    /**
     * OneExecution runs the navigation once and does not replay it when a view reattaches.
     */
    @OneExecution
    fun showPaymentScreen(args: PaymentArgs)
}

/*
 * OTP contract for confirming a card order, adding a code-sent message that runs once per call.
 */
package com.qualeto.android.presentation.view.card_account.management.issue.order.confirmation

import com.qualeto.android.feature.common.otp.ui.fragment.OtpView

import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface OrderConfirmationView : OtpView {
    fun showCodeSent(message: String)
}

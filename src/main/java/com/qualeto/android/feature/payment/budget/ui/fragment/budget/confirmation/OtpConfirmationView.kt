/*
 * The OTP view contract, adding a message shown by resource id; OneExecution commands are never
 * replayed to reattached views.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.confirmation

import com.qualeto.android.feature.common.otp.ui.fragment.OtpView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface OtpConfirmationView : OtpView {

    fun showMessageRes(messageRes: Int)
}

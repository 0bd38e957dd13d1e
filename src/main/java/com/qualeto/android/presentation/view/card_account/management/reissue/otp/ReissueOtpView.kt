/*
 * OTP contract for card reissue, adding a one-shot notice that an OTP was requested.
 */
package com.qualeto.android.presentation.view.card_account.management.reissue.otp

import com.qualeto.android.feature.common.otp.ui.fragment.OtpView

import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface ReissueOtpView : OtpView {
    fun showOtpRequested()
}

/*
 * Moxy view for the account-closing OTP step, where each command runs once and is not replayed
 * after reattach.
 */
package com.qualeto.android.presentation.presenter.business_account.management.closing.confirmation

import com.qualeto.android.feature.common.otp.ui.fragment.OtpView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface ClosingConfirmationView : OtpView {
    fun onAccountClosed()
}

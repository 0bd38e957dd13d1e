/*
 * OTP contract for confirming activation after issue, adding a completion event that runs once and
 * is not replayed.
 */
package com.qualeto.android.presentation.view.card_account.management.issue.activation.confirmation

import com.qualeto.android.feature.common.otp.ui.fragment.OtpView

import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface IssueActivationConfirmationView : OtpView {
    fun showConfirmationCompleted()
}

/*
 * OTP contract for block and unblock confirmation that adds no methods to OtpView.
 */
package com.qualeto.android.presentation.view.card_account.management.bloc_unblock

import com.qualeto.android.feature.common.otp.ui.fragment.OtpView

import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface BlocUnblockOtpView : OtpView

package com.qualeto.android.presentation.view.profile.change_phone_number.confirmation

import com.qualeto.android.feature.common.otp.ui.fragment.OtpView
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Adds nothing to OtpView apart from the one-execution default.
 */
@OneExecution
interface PhoneConfirmationView : OtpView

/*
 * Moxy view that adds nothing to OtpView; its interface-level strategy delivers commands once
 * rather than replaying them.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment.confirmation

import com.qualeto.android.feature.common.otp.ui.fragment.OtpView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface OtpConfirmationView : OtpView {
}

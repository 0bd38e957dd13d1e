package app.sbp

import com.qualeto.android.domain.entity.otp.ConfirmationData

/**
 * The SMS code sent to confirm the default SBP bank: how it was sent, and the stan the code is
 * confirmed against.
 */
data class ConfirmationRequest(val confirmationData: ConfirmationData?, val stan: String?)

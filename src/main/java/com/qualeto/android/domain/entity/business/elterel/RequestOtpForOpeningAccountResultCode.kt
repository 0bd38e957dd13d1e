package com.qualeto.android.domain.entity.business.elterel

/**
 * Outcome codes for requesting an OTP to open an account.
 */
enum class RequestOtpForOpeningAccountResultCode {
    SUCCESS,
    HAVE_TAXES
}

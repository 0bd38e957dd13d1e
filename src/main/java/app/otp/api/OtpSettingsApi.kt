/*
 * Declares two suspending calls: one takes a nullable key and a required flag and yields
 * SbpPayAccount, and the other yields SbpPayStatus.
 */
package app.otp.api

import app.crypto.result.Result
import com.qualeto.android.domain.entity.sbp.pay.SbpPayStatus
import sbp.account.SbpPayAccount

interface OtpSettingsApi {
    suspend fun setOtpAttempts(
        key: String?,
        timeout: Boolean,
    ): Result<SbpPayAccount>

    suspend fun getOtpTimeout(
        personalize: String?,
    ): Result<SbpPayStatus>
}

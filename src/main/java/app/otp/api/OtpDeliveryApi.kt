/*
 * Declares five suspending calls, each returning a Result: one carries Unit, one a Boolean, one a
 * ConfirmationRequest and two a list of SbpBankInfo.
 */
package app.otp.api

import app.crypto.result.Result
import app.sbp.ConfirmationRequest
import com.qualeto.android.domain.entity.otp.DeliveryOption
import app.sbp.SbpBankInfo

/**
 * Each call returns the Result the SBP settings repository builds.
 */
interface OtpDeliveryApi {
    suspend fun resendOtp(
        email: String?,
        receiveEmailByCard: String?,
    ): Result<Unit>

    suspend fun loadDeliveryOptions(): Result<Boolean>

    suspend fun getDefaultDelivery(): Result<List<SbpBankInfo>>

    suspend fun selectDeliveryOption(
        option: DeliveryOption,
    ): Result<ConfirmationRequest>

    /**
     * Accepts a list of any element type, so callers get no compile-time check on its contents.
     */
    suspend fun filterDeliveryOptions(
        options: List<*>,
    ): Result<List<SbpBankInfo>>
}

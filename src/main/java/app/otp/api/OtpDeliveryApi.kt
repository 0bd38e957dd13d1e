package app.otp.api

import app.crypto.result.Result
import app.sbp.ConfirmationRequest
import com.qualeto.android.domain.entity.otp.DeliveryOption

/**
 * Only selectDeliveryOption returns a typed Result of ConfirmationRequest; the rest return Any?.
 */
interface OtpDeliveryApi {
    suspend fun resendOtp(
        email: String,
        receiveEmailByCard: String,
    ): Any?

    suspend fun loadDeliveryOptions(): Any?

    suspend fun getDefaultDelivery(): Any?

    suspend fun selectDeliveryOption(
        option: DeliveryOption,
    ): Result<ConfirmationRequest>

    /**
     * Takes List<*>, so a list of any element type is accepted.
     */
    suspend fun filterDeliveryOptions(
        options: List<*>,
    ): Any?
}

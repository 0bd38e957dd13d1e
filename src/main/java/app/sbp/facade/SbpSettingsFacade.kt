package app.sbp.facade

import com.qualeto.android.domain.entity.otp.DeliveryOption

/**
 * Every result is nullable. selectDelivery takes one option, while saveOptions takes a list.
 */
interface SbpSettingsFacade {
    suspend fun selectDelivery(type: DeliveryOption): Any?

    suspend fun saveOptions(otpDelivery: List<DeliveryOption>): Any?

    suspend fun loadDeliveryOptions(): Any?

    suspend fun saveMainBank(): Any?

    suspend fun verifyCode(bank: String, phone: String): Any?
}

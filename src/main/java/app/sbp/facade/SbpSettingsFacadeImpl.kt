package app.sbp.facade

import app.otp.api.OtpDeliveryApi
import com.qualeto.android.domain.entity.otp.DeliveryOption

class SbpSettingsFacadeImpl(
    private val gateway: OtpDeliveryApi,
) : SbpSettingsFacade {

    override suspend fun selectDelivery(type: DeliveryOption): Any? {
        return gateway.selectDeliveryOption(type)
    }

    override suspend fun saveOptions(otpDelivery: List<DeliveryOption>): Any? {
        // The list is passed on as it is. An empty list is not checked here.
        return gateway.filterDeliveryOptions(otpDelivery)
    }

    override suspend fun loadDeliveryOptions(): Any? {
        return gateway.getDefaultDelivery()
    }

    override suspend fun saveMainBank(): Any? {
        return gateway.loadDeliveryOptions()
    }

    override suspend fun verifyCode(bank: String, phone: String): Any? {
        // bank and phone keep their order in the gateway call.
        return gateway.resendOtp(bank, phone)
    }
}

/*
 * Implements SbpSettingsFacade by forwarding each call to one OtpDeliveryApi method with unchanged
 * arguments and returning that Result. It holds no state. The gateway names differ from the
 * facade's, so the calls below are the only mapping between them.
 */
package app.sbp.facade

import app.otp.api.OtpDeliveryApi
import com.qualeto.android.domain.entity.otp.DeliveryOption
import app.crypto.result.Result
import app.sbp.ConfirmationRequest
import app.sbp.SbpBankInfo

class SbpSettingsFacadeImpl(
    private val gateway: OtpDeliveryApi,
) : SbpSettingsFacade {

    override suspend fun selectDelivery(type: DeliveryOption): Result<ConfirmationRequest> {
        return gateway.selectDeliveryOption(type)
    }

    override suspend fun saveOptions(otpDelivery: List<SbpBankInfo>): Result<List<SbpBankInfo>> {
        return gateway.filterDeliveryOptions(otpDelivery)
    }

    override suspend fun loadDeliveryOptions(): Result<List<SbpBankInfo>> {
        return gateway.getDefaultDelivery()
    }

    /**
     * saveMainBank passes no arguments; its Boolean comes straight from loadDeliveryOptions.
     */
    override suspend fun saveMainBank(): Result<Boolean> {
        return gateway.loadDeliveryOptions()
    }

    override suspend fun verifyCode(bank: String?, phone: String?): Result<Unit> {
        return gateway.resendOtp(bank, phone)
    }
}

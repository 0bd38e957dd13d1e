/*
 * Declares the SBP settings calls. loadDeliveryOptions and saveOptions work with
 * List<SbpBankInfo>, while saveMainBank takes no arguments and reports a Boolean.
 */
package app.sbp.facade

import com.qualeto.android.domain.entity.otp.DeliveryOption
import app.crypto.result.Result
import app.sbp.ConfirmationRequest
import app.sbp.SbpBankInfo

/**
 * SBP settings. selectDelivery takes one option, while saveOptions takes the changed banks.
 */
interface SbpSettingsFacade {
    suspend fun selectDelivery(type: DeliveryOption): Result<ConfirmationRequest>

    suspend fun saveOptions(otpDelivery: List<SbpBankInfo>): Result<List<SbpBankInfo>>

    suspend fun loadDeliveryOptions(): Result<List<SbpBankInfo>>

    suspend fun saveMainBank(): Result<Boolean>

    /**
     * Returns Unit on success, so the caller learns only whether the call succeeded.
     */
    suspend fun verifyCode(bank: String?, phone: String?): Result<Unit>
}

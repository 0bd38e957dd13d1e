/*
 * Implements SbpSessionFacade by forwarding both calls to OtpSettingsApi, getOtpTimeout and
 * setOtpAttempts, with unchanged arguments and returning their Result as is.
 */
package app.sbp.facade

import app.otp.api.OtpSettingsApi
import app.crypto.result.Result
import com.qualeto.android.domain.entity.sbp.pay.SbpPayStatus
import sbp.account.SbpPayAccount

class SbpSessionFacadeImpl(
    private val gateway: OtpSettingsApi,
) : SbpSessionFacade {

    override suspend fun loadSessionStatus(status: String?): Result<SbpPayStatus> {
        return gateway.getOtpTimeout(status)
    }

    override suspend fun updateSessionStatus(state: String?, enabled: Boolean): Result<SbpPayAccount> {
        return gateway.setOtpAttempts(state, enabled)
    }
}

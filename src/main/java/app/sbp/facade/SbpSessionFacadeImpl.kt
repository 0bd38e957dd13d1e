package app.sbp.facade

import app.otp.api.OtpSettingsApi

class SbpSessionFacadeImpl(
    private val gateway: OtpSettingsApi,
) : SbpSessionFacade {

    /**
     * These are pass-throughs: arguments reach the gateway unchanged and in the same order.
     */
    override suspend fun loadSessionStatus(status: String): Any {
        return gateway.getOtpTimeout(status)
    }

    override suspend fun updateSessionStatus(state: String, enabled: Boolean): Any {
        return gateway.setOtpAttempts(state, enabled)
    }
}

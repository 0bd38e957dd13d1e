package app.sbp.facade

import app.otp.api.OtpRequestApi
import app.payment.api2.PaymentSession

class SbpFacadeImpl(
    private val gateway: OtpRequestApi,
    private val clientInfo: PaymentSession,
) : SbpFacade {

    /**
     * The parameter is phone here but id in SbpFacade. Named arguments through the interface must
     * use id.
     */
    override suspend fun loadSession(phone: String): Any = gateway.loadOtpStatus(phone)

    override suspend fun fetchLimits(): Any = gateway.cancelOtp()

    /**
     * The token is read on every call and sent last, so each submit uses the token current at that
     * moment.
     */
    override suspend fun submitPayment(amount: Double?, currency: String, comment: String, includeNds: Boolean?): Any {
        val deviceId = clientInfo.getToken()

        return gateway.requestOtpRetry(amount, currency, comment, includeNds, deviceId)
    }

    /**
     * Unlike submitPayment, this call and the two below send no token. Nullable arguments are
     * passed on as they are.
     */
    override suspend fun confirmRecipient(currency: String, includeNds: Boolean?): Any {
        return gateway.sendOtpByEmail(currency, includeNds)
    }

    override suspend fun calculateFee(amount: Double?, currency: String, comment: String): Any {
        return gateway.checkOtpCode(amount, currency, comment)
    }

    override suspend fun queryTransfer(currency: String, includeNds: Boolean?): Any {
        return gateway.sendOtpBySms(currency, includeNds)
    }
}

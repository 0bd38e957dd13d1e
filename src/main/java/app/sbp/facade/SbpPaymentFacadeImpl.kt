package app.sbp.facade

import app.otp.api.OtpChannelApi
import app.payment.api2.PaymentSession

class SbpPaymentFacadeImpl(
    private val gateway: OtpChannelApi,
    private val clientInfo: PaymentSession,
) : SbpPaymentFacade {

    override suspend fun searchBanks(vendorCode: String, code: String): Any? {
        return gateway.enableOtp(vendorCode, code)
    }

    /**
     * The fixed arguments 10 and 0 are sent on every call, and callers cannot change them.
     */
    override suspend fun loadBankList(): Any? = gateway.getOtpLength(10, 0)

    override suspend fun sendPayment(
        amount: Double?,
        vendorCode: String,
        comment: String,
        fromCurrency: String,
        toCurrency: String,
        code: String,
    ): Any? {
        val deviceId = clientInfo.getToken()
        // comment goes before vendorCode, the reverse of this method's parameter order. The token
        // goes before code.
        return gateway.submitOtpAnswer(amount, comment, vendorCode, fromCurrency, toCurrency, deviceId, code)
    }

    override suspend fun loadBankDetails(bankId: String, vendorCode: String, code: String): Any? {
        return gateway.lookupOtpRecipient(bankId, vendorCode, code)
    }

    override suspend fun checkStatus(vendorCode: String, fromCurrency: String): Any? {
        return gateway.disableOtp(vendorCode, fromCurrency)
    }

    override suspend fun calculateCommission(
        amount: Double?,
        comment: String,
        fromCurrency: String,
        toCurrency: String,
        code: String,
    ): Any? {
        val deviceId = clientInfo.getToken()

        // The token goes last, after code, while submitOtpAnswer takes it before code.
        return gateway.saveOtpPreferences(amount, comment, fromCurrency, toCurrency, code, deviceId)
    }
}

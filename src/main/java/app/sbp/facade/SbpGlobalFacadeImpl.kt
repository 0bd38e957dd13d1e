package app.sbp.facade

import app.otp.api.OtpSessionApi

/**
 * Each method forwards its arguments to the gateway in declared order, with no token and no
 * checks.
 */
class SbpGlobalFacadeImpl(
    private val gateway: OtpSessionApi,
) : SbpGlobalFacade {

    override suspend fun searchBanks(authToken: String, query: String): Any? {
        return gateway.verifyOtpSession(authToken, query)
    }

    override suspend fun loadRecipients(deviceId: String): Any? {
        return gateway.getOtpHistory(deviceId)
    }

    override suspend fun loadRecentRecipients(): Any? {
        return gateway.resetOtpCounter()
    }

    override suspend fun loadCountries(): Any? {
        return gateway.closeOtpSession()
    }

    override suspend fun confirmPayment(accountNumber: String): Any {
        return gateway.fetchOtpLimits(accountNumber)
    }

    override suspend fun submitTransfer(
        amount: Double?,
        accountNumber: String,
        bankId: String,
        destination: String,
        fromCurrency: String,
        toCurrency: String,
    ): Any {
        // Five of the six arguments are Strings, so a swapped order still compiles. It must match
        // the gateway's order.
        return gateway.createOtpSession(amount, accountNumber, bankId, destination, fromCurrency, toCurrency)
    }
}

/*
 * Implements SbpGlobalFacade by forwarding every method to one OtpSessionApi call with the same
 * arguments in the same order, returning its Result unchanged. It keeps no state and adds no
 * token.
 */
package app.sbp.facade

import app.bank.Banks
import app.bank.CountryList
import app.bank.Payment
import app.bank.PreConfirm
import app.bank.RecentRecipients
import app.bank.Recipient
import app.crypto.result.Result
import app.otp.api.OtpSessionApi

class SbpGlobalFacadeImpl(
    private val gateway: OtpSessionApi,
) : SbpGlobalFacade {

    override suspend fun searchBanks(authToken: String?, partnerPhone: String?): Result<Recipient> {
        return gateway.verifyOtpSession(authToken, partnerPhone)
    }

    override suspend fun getBanks(countryCode: String?): Result<Banks> {
        return gateway.getOtpHistory(countryCode)
    }

    override suspend fun loadRecentRecipients(): Result<RecentRecipients> {
        return gateway.resetOtpCounter()
    }

    override suspend fun loadCountries(): Result<CountryList> {
        return gateway.closeOtpSession()
    }

    override suspend fun confirmPayment(accountNumber: String): Result<Payment> {
        return gateway.fetchOtpLimits(accountNumber)
    }

    override suspend fun submitTransfer(
        amount: Double?,
        bankId: String?,
        currency: String?,
        kvvo: String?,
        phone: String?,
        purpose: String?,
    ): Result<PreConfirm> {
        // The six arguments are positional. Reordering any of the String ones here would still
        // compile but would send values into the wrong gateway parameters.
        return gateway.createOtpSession(amount, bankId, currency, kvvo, phone, purpose)
    }
}

/*
 * Declares the SBP Global calls, from reference lists (countries, banks by country code, recent
 * recipients) through a recipient lookup to submitting and confirming a transfer.
 */
package app.sbp.facade

import app.bank.Banks
import app.bank.CountryList
import app.bank.Payment
import app.bank.PreConfirm
import app.bank.RecentRecipients
import app.bank.Recipient
import app.crypto.result.Result

/**
 * SBP Global transfers abroad; every call returns the repository's Result.
 */
interface SbpGlobalFacade {
    suspend fun searchBanks(authToken: String?, partnerPhone: String?): Result<Recipient>

    suspend fun getBanks(countryCode: String?): Result<Banks>

    suspend fun loadRecentRecipients(): Result<RecentRecipients>

    suspend fun loadCountries(): Result<CountryList>

    /**
     * accountNumber is the only non-null parameter in this interface.
     */
    suspend fun confirmPayment(accountNumber: String): Result<Payment>

    suspend fun submitTransfer(
        amount: Double?,
        bankId: String?,
        currency: String?,
        kvvo: String?,
        phone: String?,
        purpose: String?,
    ): Result<PreConfirm>
}

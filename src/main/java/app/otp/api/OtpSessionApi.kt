/*
 * Declares six suspending calls that each return a Result wrapping a type from app.bank. Two take
 * no arguments, and the other four each take a session id.
 */
package app.otp.api

import app.bank.Banks
import app.bank.CountryList
import app.bank.Payment
import app.bank.PreConfirm
import app.bank.RecentRecipients
import app.bank.Recipient
import app.crypto.result.Result

/**
 * Results are those of the SBP Global repository; amount is the only nullable parameter.
 */
interface OtpSessionApi {
    /**
     * sessionId is non-null here, while every other parameter of this interface accepts null.
     */
    suspend fun fetchOtpLimits(
        sessionId: String,
    ): Result<Payment>

    suspend fun getOtpHistory(
        sessionId: String?,
    ): Result<Banks>

    suspend fun resetOtpCounter(): Result<RecentRecipients>

    suspend fun createOtpSession(
        amount: Double?,
        operation: String?,
        type: String?,
        channel: String?,
        currency: String?,
        sessionId: String?,
    ): Result<PreConfirm>

    suspend fun verifyOtpSession(
        sessionId: String?,
        code: String?,
    ): Result<Recipient>

    suspend fun closeOtpSession(): Result<CountryList>
}

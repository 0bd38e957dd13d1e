package app.otp.api

/**
 * Every call suspends and returns an untyped Any?, so callers must check or cast the result
 * themselves.
 */
interface OtpRequestApi {
    suspend fun sendOtpBySms(
        phone: String,
        retry: Boolean?,
    ): Any?

    suspend fun loadOtpStatus(
        otpId: String,
    ): Any?

    suspend fun cancelOtp(): Any?

    suspend fun requestOtpRetry(
        amount: Double?,
        channel: String,
        currency: String,
        resend: Boolean?,
        operationId: String,
    ): Any?

    suspend fun checkOtpCode(
        amount: Double?,
        sessionId: String,
        code: String,
    ): Any?

    suspend fun sendOtpByEmail(
        email: String,
        retry: Boolean?,
    ): Any?
}

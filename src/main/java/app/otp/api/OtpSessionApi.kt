package app.otp.api

/**
 * Results are untyped Any?; amount is the only nullable parameter and may be passed as null.
 */
interface OtpSessionApi {
    suspend fun fetchOtpLimits(
        sessionId: String,
    ): Any?

    suspend fun getOtpHistory(
        sessionId: String,
    ): Any?

    suspend fun resetOtpCounter(): Any?

    suspend fun createOtpSession(
        amount: Double?,
        operation: String,
        type: String,
        channel: String,
        currency: String,
        sessionId: String,
    ): Any?

    suspend fun verifyOtpSession(
        sessionId: String,
        code: String,
    ): Any?

    suspend fun closeOtpSession(): Any?
}

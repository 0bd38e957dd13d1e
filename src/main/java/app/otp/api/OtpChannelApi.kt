package app.otp.api

/**
 * Results are untyped Any?; enableOtp and disableOtp take the same channel and phone pair, and
 * only nullable parameters accept null.
 */
interface OtpChannelApi {
    suspend fun getOtpLength(
        completion: Int?,
        timeout: Int?,
    ): Any?

    suspend fun submitOtpAnswer(
        amount: Double?,
        operationCode: String,
        phone: String,
        sessionId: String,
        otp: String,
        type: String,
        channel: String,
    ): Any?

    suspend fun disableOtp(
        channel: String,
        phone: String,
    ): Any?

    suspend fun enableOtp(
        channel: String,
        phone: String,
    ): Any?

    suspend fun saveOtpPreferences(
        amount: Double?,
        currency: String,
        operationId: String,
        code: String,
        phone: String,
        channel: String,
    ): Any?

    suspend fun lookupOtpRecipient(
        channel: String,
        phone: String,
        email: String,
    ): Any?
}

package app.otp.api

/**
 * Results are untyped Any?; amount and confirmed are nullable, while every other parameter,
 * including sessionId, must be given.
 */
interface OtpFlowApi {
    suspend fun startOtpFlow(): Any?

    suspend fun finishOtpFlow(): Any?

    suspend fun linkOtpDevice(
        deviceId: String,
        token: String,
    ): Any?

    suspend fun updateOtpChannel(
        amount: Double?,
        channel: String,
        phone: String,
        code: String,
        sessionId: String,
    ): Any?

    suspend fun confirmOtpChannel(
        confirmed: Boolean?,
        channel: String,
        phone: String,
        code: String,
        sessionId: String,
    ): Any?

    suspend fun registerOtpChannel(
        amount: Double?,
        channel: String,
        phone: String,
        email: String,
    ): Any?
}

package app.otp.api

/**
 * Here timeout is a required Boolean, whereas getOtpLength takes a nullable Int.
 */
interface OtpSettingsApi {
    suspend fun setOtpAttempts(
        key: String,
        timeout: Boolean,
    ): Any?

    suspend fun getOtpTimeout(
        personalize: String,
    ): Any?
}

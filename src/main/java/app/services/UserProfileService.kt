package app.services

interface UserProfileService {
    /**
     * May be null; setEmail only accepts a non-null value.
     */
    val email: String?
    fun setEmail(nonInvalidatedEmail: String)
    suspend fun confirmEmail(confirmCode: String)
}

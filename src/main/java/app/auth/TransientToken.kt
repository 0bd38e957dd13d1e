/*
 * Groups a nullable token with its expiresIn value, an email and three nullable eligibility flags.
 */
package app.auth

data class TransientToken(
    val expiresIn: Int?,
    val token: String?,
    val email: String?,
    val emailChangeEligible: Boolean?,
    val passwordChangeEligible: Boolean?,
    val canSetEmail: Boolean?,
)

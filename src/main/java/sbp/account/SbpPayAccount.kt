/*
 * Holds whether an SbpPay account is applied, plus an optional token.
 */
package sbp.account

data class SbpPayAccount(
    val applied: Boolean,
    val token: String?,
)

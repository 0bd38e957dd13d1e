/*
 * Declares a yes-or-no check pairing a source account with a destination.
 */
package app.payments.flow

interface AccountAvailability {
    fun isAccountAllowed(
        srcAccount: String,
        dstAccount: String
    ): Boolean
}

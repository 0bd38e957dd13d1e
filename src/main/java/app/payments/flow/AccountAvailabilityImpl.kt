/*
 * Answers the pairing check from the current account limits value, returning false when the
 * limits, the allowed list or an entry for the source account is missing.
 */
package app.payments.flow

import app.gateway.AccountGateway

class AccountAvailabilityImpl(
    private val dataSource: AccountGateway
) : AccountAvailability {

    override fun isAccountAllowed(srcAccount: String, dstAccount: String): Boolean {
        val limits = dataSource.getAccountLimits().value ?: return false
        val allowedAccounts = limits.betweenAccounts.availableAccounts ?: return false
        // Only the first entry for the source account is consulted.
        val allowed = allowedAccounts.firstOrNull { it.srcAccount == srcAccount } ?: return false
        // The destination must match exactly.
        return allowed.dstAccounts.contains(dstAccount)
    }
}

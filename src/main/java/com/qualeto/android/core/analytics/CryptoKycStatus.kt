/*
 * Four crypto KYC statuses; REGISTRATION's value is in capitals while the other three are
 * lowercase.
 */
package com.qualeto.android.core.analytics

enum class CryptoKycStatus(val value: String) {
    NOT_STARTED("not_started"),
    IN_PROGRESS("in_progress"),
    RETRY("retry"),
    REGISTRATION("REGISTRATION")
}

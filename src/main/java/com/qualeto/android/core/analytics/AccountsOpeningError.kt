/*
 * Enumerates six account-opening error kinds, each paired with a fixed lowercase snake_case string
 * held in value.
 */
package com.qualeto.android.core.analytics

enum class AccountsOpeningError(val value: String) {
    ALREADY_EXISTS("already_exist"),
    BLOCKED("blocked"),
    REACH_LIMITS("reach_limits"),
    INVALID_CODE("invalid_code"),
    EXPIRED_CODE("expired_code"),
    REQUEST_FAILED("request_failed")
}

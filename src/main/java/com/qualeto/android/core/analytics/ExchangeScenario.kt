/*
 * Five exchange scenarios, the last being UNKNOWN, each carrying a snake_case string value.
 */
package com.qualeto.android.core.analytics

enum class ExchangeScenario(val value: String) {
    SERVICES("services"),
    OPERATION("operation"),
    ACCOUNTS("accounts"),
    ACCOUNT_TO_CLOSED("account_to_closed"),
    UNKNOWN("unknown");

    companion object
}

/*
 * Card states, each paired with a lowercase string, with a lookup from that string back to the
 * constant.
 */
package com.qualeto.android.data.network.response.company

enum class CardStatus(val value: String) {
    ACTIVE("active"),
    CLOSED("closed"),
    DAILY_LIMIT("daily_limit"),
    BLOCKED("blocked");

    companion object {
        /**
         * Compares against value, not the constant name, and is case-sensitive: null, "Active" or
         * any other unmatched string returns null.
         */
        fun fromValue(value: String?): CardStatus? = CardStatus.entries.firstOrNull { enumValue ->
            enumValue.value == value
        }
    }
}

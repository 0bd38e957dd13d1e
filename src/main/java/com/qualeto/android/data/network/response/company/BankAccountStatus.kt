/*
 * Lists account statuses with the string each has in API data; findByValue maps such a string
 * back, returning null when nothing matches.
 */
package com.qualeto.android.data.network.response.company

/**
 * Статус счета.
 */
enum class BankAccountStatus(val value: String) {

    ACTIVE("active"),
    CREATED("created"),
    RESERVED("reserved"),
    ACTIVATING("activating"),
    AML_CFT("aml/cft"),
    CLOSED("closed"),
    DAILY_LIMIT("daily_limit"),
    MARKED_FOR_CLOSE("marked_for_close"),
    BLOCKED("blocked");

    companion object {
        fun findByValue(value: String?): BankAccountStatus? = BankAccountStatus.values().find { it.value == value }
    }
}

/*
 * Lists four account scenarios, each tied to a snake_case string in value.
 */
package com.qualeto.android.core.analytics

enum class AccountsScenario(val value: String) {

    AFTER_OPEN("after_open"),
    MAIN("main"),
    EXCHANGE("exchange"),
    AFTER_CLOSED("after_closed");

    companion object
}

/*
 * Nine crypto scenarios, covering services, wallet selection and menu, currency exchange, first
 * time, push, event and menu, each with a snake_case string value.
 */
package com.qualeto.android.core.analytics

enum class CryptoScenario(val value: String) {
    SERVICES("services"),
    WALLET_SELECT("wallet_select"),
    WALLET_MENU("wallet_menu"),
    CURRENCY_EXCHANGE("currency_exchange"),
    FIRST_TIME("first_time"),
    PUSH("push"),
    EVENT("event"),
    MENU("menu"),
    MAIN_EVENT("main_event")
}

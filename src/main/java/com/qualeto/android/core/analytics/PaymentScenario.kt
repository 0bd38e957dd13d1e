package com.qualeto.android.core.analytics

/**
 * Pairs each PaymentScenario case with a string; several values also appear in PaymentsScenario,
 * such as "navbar" and "deeplink".
 */
enum class PaymentScenario(val value: String) {
    NAVBAR("navbar"),
    NAVBAR_ALL("navbar_all"),
    NAVBAR_POPULAR("navbar_popular"),
    NAVBAR_POPULAR_ALL("navbar_popular_all"),
    REPEAT_TRANSACTION("repeat_transaction"),
    CARD_REFILLING("card_refilling"),
    SIGN_EVENT("sign_event"),
    DEEPLINK("deeplink"),
    CHECK_PARTNER("check_partner")
}

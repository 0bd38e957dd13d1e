package com.qualeto.android.core.analytics

/**
 * Pairs each PaymentsScenario case with a string; MAIN_CARD and MAIN_RKO have no PaymentScenario
 * counterpart.
 */
enum class PaymentsScenario(val value: String) {
    MAIN_CARD("main_card"),
    MAIN_RKO("main_rko"),
    NAVBAR("navbar"),
    DEEPLINK("deeplink"),
    CARD_REFILLING("card_refilling"),
    REPEAT_TRANSACTION("repeat_transaction"),
    SIGN_EVENT("sign_event")
}

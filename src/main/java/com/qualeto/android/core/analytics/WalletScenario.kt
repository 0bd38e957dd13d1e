package com.qualeto.android.core.analytics

/**
 * Three wallet scenarios, each mapped to a lowercase or snake_case string.
 */
enum class WalletScenario(val value: String) {
    ACTIVATION("activation"),
    CARD_MAIN("card_main"),
    CARD_WALLET("card_wallet"),
}

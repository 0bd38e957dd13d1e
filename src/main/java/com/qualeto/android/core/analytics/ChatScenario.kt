/*
 * Lists nine chat scenarios, such as main, push, deeplink and purchasing_crypto, each with a
 * snake_case string in value.
 */
package com.qualeto.android.core.analytics

enum class ChatScenario(val value: String) {
    MAIN("main"),
    IP("ip"),
    CARD("card"),
    POPUP("popup"),
    PUSH("push"),
    BLOCKING("blocking"),
    DEEPLINK("deeplink"),
    FAMILY_OFFICE("family_office"),
    PURCHASING_CRYPTO("purchasing_crypto")
}

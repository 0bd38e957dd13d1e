package com.qualeto.android.core.analytics

/**
 * Seven step scenarios; SELECTED_IP and IP are separate, with strings "selected_ip" and "ip".
 */
enum class StepsScenario(val value: String) {
    SELECTED_IP("selected_ip"),
    IP("ip"),
    MAIN("main"),
    TARIFF("tariff"),
    APPOINTMENT("appointment"),
    PASSPORT("passport"),
    EMAIL("email"),
}

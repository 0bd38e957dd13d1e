package com.qualeto.android.core.analytics

/**
 * Three tariff scenarios, ors, profile and deeplink, each with its own string.
 */
enum class TariffScenario(val value: String) {
    ORS("ors"),
    PROFILE("profile"),
    DEEPLINK("deeplink");

    companion object {
    }
}

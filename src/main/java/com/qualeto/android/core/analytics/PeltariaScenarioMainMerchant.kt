package com.qualeto.android.core.analytics

/**
 * Values match PeltariaScenarioMerchantsList exactly, yet the two types are not interchangeable.
 */
enum class PeltariaScenarioMainMerchant(val value: String) {
    MAIN("main"),
    MERCHANT("merchant"),
}

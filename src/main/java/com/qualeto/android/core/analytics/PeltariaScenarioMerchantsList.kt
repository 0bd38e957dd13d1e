package com.qualeto.android.core.analytics

/**
 * Same strings as PeltariaScenarioMainMerchant; the parameter type decides which applies.
 */
enum class PeltariaScenarioMerchantsList(val value: String) {
    MAIN("main"),
    MERCHANT("merchant"),
}

package com.qualeto.android.core.analytics

/**
 * Three merchant scenarios; MERCHANTS_LIST shares "merchants_list" with
 * PeltariaScenarioNewMerchant.MERCHANTS_LIST.
 */
enum class PeltariaScenarioMerchant(val value: String) {
    AFTER_OPEN("after_open"),
    MERCHANTS_LIST("merchants_list"),
    PUSH("push"),
}

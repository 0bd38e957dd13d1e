package com.qualeto.android.core.analytics

/**
 * MERCHANTS_LIST gives "merchants_list", the same string PeltariaScenarioMerchant.MERCHANTS_LIST has.
 */
enum class PeltariaScenarioNewMerchant(val value: String) {
    START("start"),
    MERCHANTS_LIST("merchants_list"),
}

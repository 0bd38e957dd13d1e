package com.qualeto.android.core.analytics

/**
 * Two cancel sources, outright and tariffs, each with a lowercase string.
 */
enum class TariffPlanChangeCancelSource(val value: String) {
    Outright("outright"),
    Tariffs("tariffs"),
}

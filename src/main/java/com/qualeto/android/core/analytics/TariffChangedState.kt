package com.qualeto.android.core.analytics

/**
 * Two tariff states whose strings add a "tariff_" prefix the constant names lack.
 */
enum class TariffChangedState(val value: String) {
    SET("tariff_set"),
    NOT_SET("tariff_not_set");

    companion object {
    }
}

package com.qualeto.android.core.analytics

/**
 * Names three analytics providers as plain constants with no attached string value.
 */
enum class AnalyticsProvider {
    MIX_PANEL,
    FIREBASE,
    APP_METRICA
}

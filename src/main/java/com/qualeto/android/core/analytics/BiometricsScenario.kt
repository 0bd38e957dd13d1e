/*
 * Two biometrics scenarios, auth and settings, each carrying its lowercase string value.
 */
package com.qualeto.android.core.analytics

enum class BiometricsScenario(val value: String) {
    AUTH("auth"),
    SETTINGS("settings")
}

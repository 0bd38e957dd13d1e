/*
 * Three email scenarios, ors and two profile ones, each with a snake_case string value.
 */
package com.qualeto.android.core.analytics

enum class EmailScenario(val value: String) {
    ORS("ors"),
    PROFILE_SETTINGS("profile_settings"),
    PROFILE_NOTIFICATIONS("profile_notifications")
}

package com.qualeto.android.core.analytics

/**
 * Two button states, active and inactive, each carrying a lowercase string value.
 */
enum class SetPasswordButtonState(val value: String) {
    ACTIVE("active"),
    INACTIVE("inactive"),
}

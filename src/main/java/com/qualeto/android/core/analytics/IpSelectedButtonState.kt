/*
 * Pairs the confirmation and viewing button states with their string values.
 */
package com.qualeto.android.core.analytics

enum class IpSelectedButtonState(val value: String) {
    CONFIRMATION("confirmation"),
    VIEWING("viewing");

    companion object
}

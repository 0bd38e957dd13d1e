/*
 * Pairs the two integration states with their lowercase string values.
 */
package com.qualeto.android.core.analytics

enum class IntegrationStatus(val value: String) {
    ACTIVATE("activate"),
    DISABLED("disabled")
}

/*
 * Pairs the two IpChangeScenario cases with their strings, "new" and "ors".
 */
package com.qualeto.android.core.analytics

enum class IpChangeScenario(val value: String) {
    NEW("new"),
    ORS("ors");

    companion object
}

/*
 * Pairs the selected and searching states with their lowercase string values.
 */
package com.qualeto.android.core.analytics

enum class IpChangedState(val value: String) {
    SELECTED("selected"),
    SEARCHING("searching");

    companion object
}

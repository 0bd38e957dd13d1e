package com.qualeto.android.core.analytics

/**
 * Pairs the open, select and other MainScenario cases with string values.
 */
enum class MainScenario(val value: String) {
    OPEN("open"),
    SELECT("select"),
    OTHER("other")
}

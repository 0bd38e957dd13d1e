package com.qualeto.android.core.analytics

/**
 * Pairs the default and feed swipe states with their string values.
 */
enum class MainSwipeState(val value: String) {
    DEFAULT("default"),
    FEED("feed")
}

package com.qualeto.android.core.analytics

/**
 * Two swipe targets, today and paid, each tied to a lowercase string.
 */
enum class ServicesSwipeOn(val value: String) {
    Today("today"),
    Paid("paid"),
}

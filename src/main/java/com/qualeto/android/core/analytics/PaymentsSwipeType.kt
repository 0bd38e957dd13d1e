package com.qualeto.android.core.analytics

/**
 * Pairs the popular and payments swipe types with their string values.
 */
enum class PaymentsSwipeType(val value: String) {
    POPULAR("popular"),
    PAYMENTS("payments");

    companion object
}

package com.qualeto.android.core.analytics

/**
 * Pairs the new and filled payment states with their string values.
 */
enum class PaymentState(val value: String) {
    NEW("new"),
    FILLED("filled");

    companion object
}

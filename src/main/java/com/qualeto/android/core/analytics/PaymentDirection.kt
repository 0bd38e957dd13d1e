package com.qualeto.android.core.analytics

/**
 * Pairs card refilling and outgoing payments with snake_case string values.
 */
enum class PaymentDirection(val value: String) {
    CARD_REFILLING("card_refilling"),
    OUTGOING_PAYMENTS("outgoing_payments");

    companion object
}

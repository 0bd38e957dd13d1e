package com.qualeto.android.core.analytics

/**
 * Pairs the three payment actions with the strings held in value.
 */
enum class PaymentAction(val value: String) {
    PAY("PAY"),
    SAVE("save"),
    FIND("find");

    companion object
}

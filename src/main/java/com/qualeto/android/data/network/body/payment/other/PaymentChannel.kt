/*
 * Payment channels with their wire strings; fromValue maps a string back case-sensitively, falling
 * back to UNKNOWN.
 */
package com.qualeto.android.data.network.body.payment.other

enum class PaymentChannel(val value: String) {
    ABS("abs"),
    PROCESSING("processing"),
    SBP("sbp"),
    UNKNOWN("unknown");

    companion object {
        fun fromValue(value: String?) =
            entries.find { it.value == value } ?: UNKNOWN
    }
}

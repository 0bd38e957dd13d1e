/*
 * Pairs each card payment system constant with its lowercase string value.
 */
package com.qualeto.android.domain.entity.payment.a2c

enum class PaymentSystem(val value: String) {
    VISA("visa"),
    MASTERCARD("mastercard"),
    MAESTRO("maestro"),
    MIR("mir"),
    UNKNOWN("")
}

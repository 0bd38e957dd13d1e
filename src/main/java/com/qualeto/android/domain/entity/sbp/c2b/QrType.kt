/*
 * Qr kinds, each paired with a lowercase string; the empty companion lets QrType.Companion take
 * extensions.
 */
package com.qualeto.android.domain.entity.sbp.c2b

enum class QrType(val value: String) {
    PAYMENT_STATIC("payment_static"),
    PAYMENT_DYNAMIC("payment_dynamic"),
    BINDING("binding"),
    BINDING_AND_PAYMENT("binding_and_payment");

    companion object
}

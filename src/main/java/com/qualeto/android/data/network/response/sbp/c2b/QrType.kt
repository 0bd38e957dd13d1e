/*
 * Lists four QR kinds, each carrying a lower-case string such as "payment_static".
 */
package com.qualeto.android.data.network.response.sbp.c2b

enum class QrType(

    val value: String,

    ) {
    PAYMENT_STATIC("payment_static"),
    PAYMENT_DYNAMIC("payment_dynamic"),
    BINDING("binding"),
    BINDING_AND_PAYMENT("binding_and_payment");

    companion object
}

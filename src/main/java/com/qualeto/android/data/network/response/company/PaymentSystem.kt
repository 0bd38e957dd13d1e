/*
 * Card payment systems, which Moshi maps to and from the strings "mir" and "visa".
 */
package com.qualeto.android.data.network.response.company

import com.squareup.moshi.Json

enum class PaymentSystem {
    @Json(name = "mir")
    MIR,

    @Json(name = "visa")
    VISA
}

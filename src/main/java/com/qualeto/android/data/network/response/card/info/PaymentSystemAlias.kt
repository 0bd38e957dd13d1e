/*
 * Names the card payment systems; @Json lets Moshi map the lowercase JSON strings onto these
 * constants.
 */
package com.qualeto.android.data.network.response.card.info

import com.squareup.moshi.Json

enum class PaymentSystemAlias(val value: String) {
    @Json(name = "visa")
    VISA("visa"),
    @Json(name = "mastercard")
    MASTERCARD("mastercard"),
    @Json(name = "maestro")
    MAESTRO("maestro"),
    @Json(name = "mir")
    MIR("mir")
}

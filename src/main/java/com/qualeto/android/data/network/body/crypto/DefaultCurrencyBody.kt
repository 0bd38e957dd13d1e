/*
 * Currency string plus a flag, mapped to the JSON keys "currency" and "set_default"; both are
 * required.
 */
package com.qualeto.android.data.network.body.crypto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DefaultCurrencyBody(

    @Json(name = "currency")
    val currency: String,
    @Json(name = "set_default")
    val setDefault: Boolean
)

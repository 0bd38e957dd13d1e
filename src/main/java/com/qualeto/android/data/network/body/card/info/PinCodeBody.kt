/*
 * Request body that holds one optional PIN code under the key pin_code.
 */
package com.qualeto.android.data.network.body.card.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PinCodeBody(
    @Json(name = "pin_code")
    val pinCode: String?
)

/*
 * Lists the two partner types, read from the JSON strings "whitebird" and "imex".
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.Json

enum class PartnerTypeResponse {
    @Json(name = "whitebird") WHITEBIRD,
    @Json(name = "imex") IMEX
}

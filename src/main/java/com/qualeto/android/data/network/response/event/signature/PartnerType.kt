/*
 * Three partner categories, each bound to its lowercase JSON string.
 */
package com.qualeto.android.data.network.response.event.signature

import com.squareup.moshi.Json

public enum class PartnerType {
    @Json(name = "tax")
    TAX,

    @Json(name = "customs")
    CUSTOMS,

    @Json(name = "other")
    OTHER,
}

/*
 * Holds a partner's name, inn and optional kpp, with a Moshi adapter requested through code
 * generation.
 */
package com.qualeto.android.data.network.response.invoicing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PartnerResponse(
    @Json(name = "name") val name: String,
    @Json(name = "inn") val inn: String,
    @Json(name = "kpp") val kpp: String?,
)
